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

    public void deploy_0(StartupContext papply, Object[] deployment$arguments) {
        SmallRyeContextPropagationRecorder executionTime = new SmallRyeContextPropagationRecorder();
        // The same executor under proxykey65 is passed to both calls. The ShutdownContext is
        // looked up under its class name, so it must be stored under that exact key.
        executionTime.configureRuntime((ExecutorService) papply.getValue("proxykey65"),
                (ShutdownContext) papply.getValue("io.quarkus.runtime.ShutdownContext"));
        // The managed executor built from that executor is stored under proxykey75.
        papply.putValue("proxykey75",
                executionTime.initializeManagedExecutor((ExecutorService) papply.getValue("proxykey65")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
