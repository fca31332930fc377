/*
 * Configures context propagation at startup. deploy_0 passes the ExecutorService stored under
 * "proxykey65", together with the ShutdownContext stored under that interface's fully qualified
 * name, to configureRuntime. It then calls initializeManagedExecutor on the same executor service
 * and stores the result under "proxykey75" for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1909893707 implements StartupTask {
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] deployment$arguments) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        recorder.configureRuntime((ExecutorService) startupContext.getValue("proxykey65"),
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"));
        // Runs after configureRuntime and reads the same key, so both calls receive one executor
        // service instance.
        startupContext.putValue("proxykey75",
                recorder.initializeManagedExecutor((ExecutorService) startupContext.getValue("proxykey65")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
