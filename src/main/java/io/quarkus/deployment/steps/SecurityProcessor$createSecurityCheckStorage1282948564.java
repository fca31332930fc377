/*
 * Fills a security-check storage during startup. deploy records the step name and hands an empty
 * argument array to deploy_0. deploy_0 creates a recorder, stores a fresh builder from it in the
 * shared StartupContext, registers eleven interceptor methods on that builder, and finally passes
 * the builder to create. Each registration pairs a method with a SecurityCheck read from the
 * context under its own key. This task reads those keys but never writes them, so the tasks that
 * store them must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$createSecurityCheckStorage1282948564 implements StartupTask {
    public void deploy(StartupContext startupContext) {
        // Set before deploy_0 so the context carries this step's name throughout every recorder
        // call below.
        startupContext.setCurrentBuildStepName("SecurityProcessor.createSecurityCheckStorage");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] deployment$arguments) {
        SecurityCheckRecorder recorder = new SecurityCheckRecorder();
        // The builder goes into the context rather than a local, and every addMethod and the final
        // create read it back through the same key, so all entries land on one builder.
        startupContext.putValue("proxykey117", recorder.newBuilder()); //store the object
        // A method is named by class, method name and parameter type names; "<init>" is the JVM
        // name of a constructor and takes an empty type array, while each intercept entry names
        // its single InvocationContext parameter.
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", new String[0],
                (SecurityCheck) startupContext.getValue("proxykey108"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept",
                new String[] { "jakarta.interceptor.InvocationContext" }, (SecurityCheck) startupContext.getValue("proxykey112"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", new String[0],
                (SecurityCheck) startupContext.getValue("proxykey111"));
        // The check stored under "proxykey115" is shared: this entry and two later constructor
        // entries all receive the same object.
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept",
                new String[] { "jakarta.interceptor.InvocationContext" }, (SecurityCheck) startupContext.getValue("proxykey115"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.resteasy.reactive.server.runtime.StandardSecurityCheckInterceptor$PermitAllInterceptor", "<init>", new String[0],
                (SecurityCheck) startupContext.getValue("proxykey107"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.resteasy.reactive.server.runtime.StandardSecurityCheckInterceptor$RolesAllowedInterceptor", "<init>", new String[0],
                (SecurityCheck) startupContext.getValue("proxykey115"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", new String[0],
                (SecurityCheck) startupContext.getValue("proxykey113"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept",
                new String[] { "jakarta.interceptor.InvocationContext" }, (SecurityCheck) startupContext.getValue("proxykey114"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.resteasy.reactive.server.runtime.StandardSecurityCheckInterceptor$AuthenticatedInterceptor", "<init>", new String[0],
                (SecurityCheck) startupContext.getValue("proxykey110"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept",
                new String[] { "jakarta.interceptor.InvocationContext" }, (SecurityCheck) startupContext.getValue("proxykey109"));
        recorder.addMethod((RuntimeValue) startupContext.getValue("proxykey117"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", new String[0],
                (SecurityCheck) startupContext.getValue("proxykey115"));
        // Called last, after all eleven entries have been added to the builder.
        recorder.create((RuntimeValue) startupContext.getValue("proxykey117"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
