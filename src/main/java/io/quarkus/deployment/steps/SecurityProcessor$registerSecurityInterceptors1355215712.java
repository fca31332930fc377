/*
 * Creates the security constrainer at startup: deploy records the step name and calls deploy_0,
 * which hands the Supplier stored in the StartupContext under "proxykey49" to a new recorder and
 * stores the returned object under "proxykey81", where later tasks can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;

import java.util.function.Supplier;

public class SecurityProcessor$registerSecurityInterceptors1355215712 implements StartupTask {
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.registerSecurityInterceptors");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] deployment$arguments) {
        SecurityCheckRecorder recorder = new SecurityCheckRecorder();
        startupContext.putValue("proxykey81", recorder.createSecurityConstrainer((Supplier) startupContext.getValue("proxykey49"))); // store the object
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
