package io.quarkus.runner;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.SecurityProcessor$createSecurityCheckStorage1282948564;
import io.quarkus.deployment.steps.SecurityProcessor$registerSecurityInterceptors1355215712;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1909893707;
import io.quarkus.deployment.steps.SmallRyeFaultToleranceProcessor$processFaultToleranceAnnotations1906679055;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import org.jboss.logmanager.LogContext;

/**
 * Starts the application: does the part of the host's earlier steps that the four steps read,
 * then deploys the four steps in the order in which their values flow.
 */
public class ApplicationImpl extends Application {
    public static volatile StartupContext STARTUP_CONTEXT;

    private ExecutorService executor;

    public ApplicationImpl() {
        super(false);
    }

    public static void main(String[] args) {
        Quarkus.run(args);
    }

    @Override
    protected void doStart(String[] args) {
        Timing.staticInitStarted(false);
        LogContext.getSystemLogContext().getLogger("").addHandler(InitialConfigurator.createDefaultHandler());
        StartupContext context = new StartupContext();
        STARTUP_CONTEXT = context;
        try {
            new ArcRecorder().initContainer((ShutdownContext) context.getValue(ShutdownContext.class.getName()), null, false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        new SmallRyeContextPropagationRecorder().configureStaticInit(List.of(), List.of());
        SecurityCheckRecorder security = new SecurityCheckRecorder();
        context.putValue("proxykey107", security.permitAll());
        context.putValue("proxykey108", security.permitAll());
        context.putValue("proxykey109", security.permitAll());
        context.putValue("proxykey110", security.authenticated());
        context.putValue("proxykey111", security.authenticated());
        context.putValue("proxykey112", security.authenticated());
        context.putValue("proxykey113", security.denyAll());
        context.putValue("proxykey114", security.denyAll());
        context.putValue("proxykey115", security.rolesAllowed("admin"));
        context.putValue("proxykey49", (Supplier<Map<String, Object>>) Map::of);
        executor = Executors.newCachedThreadPool();
        context.putValue("proxykey65", executor);
        Timing.mainStarted();
        new SecurityProcessor$createSecurityCheckStorage1282948564().deploy(context);
        new SecurityProcessor$registerSecurityInterceptors1355215712().deploy(context);
        new SmallRyeContextPropagationProcessor$build1909893707().deploy(context);
        new SmallRyeFaultToleranceProcessor$processFaultToleranceAnnotations1906679055().deploy(context);
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "3.15.1",
                "cdi, security, smallrye-context-propagation, smallrye-fault-tolerance", ConfigUtils.getProfiles(), false, false);
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
        executor.shutdown();
    }

    @Override
    public String getName() {
        return "startup-steps";
    }
}
