package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.faulttolerance.runtime.SmallRyeFaultToleranceRecorder;
import io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod;
import io.smallrye.faulttolerance.autoconfig.MethodDescriptor;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.eclipse.microprofile.faulttolerance.Retry_Proxy_AnnotationLiteral;

public class SmallRyeFaultToleranceProcessor$processFaultToleranceAnnotations1906679055 implements StartupTask {
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeFaultToleranceProcessor.processFaultToleranceAnnotations");
        deploy_0(startupContext, $quarkus$createArray());
    }

    /**
     * Builds one FaultToleranceMethod for each of the four consumer methods and hands the list to
     * the recorder. Any failure is rethrown without being wrapped.
     */
    public void deploy_0(StartupContext startupContext, Object[] deployment$arguments) {
        try {
            SmallRyeFaultToleranceRecorder recorder = new SmallRyeFaultToleranceRecorder();
            ArrayList toBeClosed;
            FaultToleranceMethod javaClass;
            javaClass = new FaultToleranceMethod();
            // Every class is resolved through the thread's context class loader, so the
            // application's classes must be visible to it when this task runs. A missing class
            // throws ClassNotFoundException, which is caught below.
            javaClass.beanClass = Class.forName("org.kie.kogito.jobs.service.messaging.kafka.v2.KafkaReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            MethodDescriptor descriptor;
            descriptor = new MethodDescriptor();
            descriptor.declaringClass = Class.forName("org.kie.kogito.jobs.service.messaging.kafka.v2.KafkaReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            descriptor.name = "onKogitoServiceRequest";
            // Together with the name and return type, these describe
            // onKogitoServiceRequest(Message) returning Uni.
            descriptor.parameterTypes = new Class[] {
                    Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())
            };
            descriptor.returnType = Class.forName("io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
            javaClass.method = descriptor;
            // A null field means the method has no such setting. Retry is the only one set on each
            // of the four entries.
            javaClass.applyFaultTolerance = null;
            javaClass.asynchronous = null;
            javaClass.asynchronousNonBlocking = null;
            javaClass.blocking = null;
            javaClass.nonBlocking = null;
            javaClass.bulkhead = null;
            javaClass.circuitBreaker = null;
            javaClass.circuitBreakerName = null;
            javaClass.fallback = null;
            javaClass.rateLimit = null;
            // The arguments follow the Retry members in name order: abortOn none, delay 500 ms,
            // delayUnit, durationUnit, jitter 200 ms, jitterDelayUnit, maxDuration 180000 ms,
            // maxRetries 4, retryOn Exception. A call is tried up to 5 times. Each retry waits 300
            // to 700 ms, and retrying stops after 180000 ms, which is 3 minutes. Exception is
            // loaded without initialization because only its Class reference is needed.
            javaClass.retry = new Retry_Proxy_AnnotationLiteral(new Class[0], 500L, ChronoUnit.MILLIS, ChronoUnit.MILLIS, 200L, ChronoUnit.MILLIS, 180000L, 4, new Class[] { Class.forName("java.lang.Exception", false, Thread.currentThread().getContextClassLoader()) });
            javaClass.timeout = null;
            javaClass.customBackoff = null;
            javaClass.exponentialBackoff = null;
            javaClass.fibonacciBackoff = null;
            javaClass.retryWhen = null;
            javaClass.beforeRetry = null;
            // The capacity of 4 matches the four methods added below.
            toBeClosed = new ArrayList(4);
            HashSet annotations;
            annotations = new HashSet();
            annotations.add(Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader()));
            // Holds only Retry, matching the single non-null annotation field above.
            javaClass.annotationsPresentDirectly = annotations;
            toBeClosed.add(javaClass);
            FaultToleranceMethod codeGenTypeFinder;
            codeGenTypeFinder = new FaultToleranceMethod();
            // This is the HTTP v2 consumer's onKogitoServiceRequest, with the same Retry settings
            // as the first entry.
            codeGenTypeFinder.beanClass = Class.forName("org.kie.kogito.jobs.service.messaging.http.v2.HttpReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            MethodDescriptor methodColocatedWithClinitWithFinishMethod;
            methodColocatedWithClinitWithFinishMethod = new MethodDescriptor();
            methodColocatedWithClinitWithFinishMethod.declaringClass = Class.forName("org.kie.kogito.jobs.service.messaging.http.v2.HttpReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            methodColocatedWithClinitWithFinishMethod.name = "onKogitoServiceRequest";
            methodColocatedWithClinitWithFinishMethod.parameterTypes = new Class[] {
                    Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())
            };
            methodColocatedWithClinitWithFinishMethod.returnType = Class.forName("io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
            codeGenTypeFinder.method = methodColocatedWithClinitWithFinishMethod;
            codeGenTypeFinder.applyFaultTolerance = null;
            codeGenTypeFinder.asynchronous = null;
            codeGenTypeFinder.asynchronousNonBlocking = null;
            codeGenTypeFinder.blocking = null;
            codeGenTypeFinder.nonBlocking = null;
            codeGenTypeFinder.bulkhead = null;
            codeGenTypeFinder.circuitBreaker = null;
            codeGenTypeFinder.circuitBreakerName = null;
            codeGenTypeFinder.fallback = null;
            codeGenTypeFinder.rateLimit = null;
            codeGenTypeFinder.retry = new Retry_Proxy_AnnotationLiteral(new Class[0], 500L, ChronoUnit.MILLIS, ChronoUnit.MILLIS, 200L, ChronoUnit.MILLIS, 180000L, 4, new Class[] { Class.forName("java.lang.Exception", false, Thread.currentThread().getContextClassLoader()) });
            codeGenTypeFinder.timeout = null;
            codeGenTypeFinder.customBackoff = null;
            codeGenTypeFinder.exponentialBackoff = null;
            codeGenTypeFinder.fibonacciBackoff = null;
            codeGenTypeFinder.retryWhen = null;
            codeGenTypeFinder.beforeRetry = null;
            HashSet fieldDeclarations;
            fieldDeclarations = new HashSet();
            fieldDeclarations.add(Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader()));
            codeGenTypeFinder.annotationsPresentDirectly = fieldDeclarations;
            toBeClosed.add(codeGenTypeFinder);
            FaultToleranceMethod asynchronousNonBlockingAnnotations;
            asynchronousNonBlockingAnnotations = new FaultToleranceMethod();
            // This is the HTTP consumer outside v2, with the same Retry settings.
            asynchronousNonBlockingAnnotations.beanClass = Class.forName("org.kie.kogito.jobs.service.messaging.http.HttpReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            MethodDescriptor superClass;
            superClass = new MethodDescriptor();
            superClass.declaringClass = Class.forName("org.kie.kogito.jobs.service.messaging.http.HttpReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            superClass.name = "onKogitoServiceRequest";
            superClass.parameterTypes = new Class[] {
                    Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())
            };
            superClass.returnType = Class.forName("io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
            asynchronousNonBlockingAnnotations.method = superClass;
            asynchronousNonBlockingAnnotations.applyFaultTolerance = null;
            asynchronousNonBlockingAnnotations.asynchronous = null;
            asynchronousNonBlockingAnnotations.asynchronousNonBlocking = null;
            asynchronousNonBlockingAnnotations.blocking = null;
            asynchronousNonBlockingAnnotations.nonBlocking = null;
            asynchronousNonBlockingAnnotations.bulkhead = null;
            asynchronousNonBlockingAnnotations.circuitBreaker = null;
            asynchronousNonBlockingAnnotations.circuitBreakerName = null;
            asynchronousNonBlockingAnnotations.fallback = null;
            asynchronousNonBlockingAnnotations.rateLimit = null;
            asynchronousNonBlockingAnnotations.retry = new Retry_Proxy_AnnotationLiteral(new Class[0], 500L, ChronoUnit.MILLIS, ChronoUnit.MILLIS, 200L, ChronoUnit.MILLIS, 180000L, 4, new Class[] { Class.forName("java.lang.Exception", false, Thread.currentThread().getContextClassLoader()) });
            asynchronousNonBlockingAnnotations.timeout = null;
            asynchronousNonBlockingAnnotations.customBackoff = null;
            asynchronousNonBlockingAnnotations.exponentialBackoff = null;
            asynchronousNonBlockingAnnotations.fibonacciBackoff = null;
            asynchronousNonBlockingAnnotations.retryWhen = null;
            asynchronousNonBlockingAnnotations.beforeRetry = null;
            HashSet standardAnnotations;
            standardAnnotations = new HashSet();
            standardAnnotations.add(Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader()));
            asynchronousNonBlockingAnnotations.annotationsPresentDirectly = standardAnnotations;
            toBeClosed.add(asynchronousNonBlockingAnnotations);
            FaultToleranceMethod rawTypeFaultTolerance;
            rawTypeFaultTolerance = new FaultToleranceMethod();
            // This is the Kafka consumer outside v2, with the same Retry settings.
            rawTypeFaultTolerance.beanClass = Class.forName("org.kie.kogito.jobs.service.messaging.kafka.KafkaReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            MethodDescriptor constructor;
            constructor = new MethodDescriptor();
            constructor.declaringClass = Class.forName("org.kie.kogito.jobs.service.messaging.kafka.KafkaReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            constructor.name = "onKogitoServiceRequest";
            constructor.parameterTypes = new Class[] {
                    Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())
            };
            constructor.returnType = Class.forName("io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
            rawTypeFaultTolerance.method = constructor;
            rawTypeFaultTolerance.applyFaultTolerance = null;
            rawTypeFaultTolerance.asynchronous = null;
            rawTypeFaultTolerance.asynchronousNonBlocking = null;
            rawTypeFaultTolerance.blocking = null;
            rawTypeFaultTolerance.nonBlocking = null;
            rawTypeFaultTolerance.bulkhead = null;
            rawTypeFaultTolerance.circuitBreaker = null;
            rawTypeFaultTolerance.circuitBreakerName = null;
            rawTypeFaultTolerance.fallback = null;
            rawTypeFaultTolerance.rateLimit = null;
            rawTypeFaultTolerance.retry = new Retry_Proxy_AnnotationLiteral(new Class[0], 500L, ChronoUnit.MILLIS, ChronoUnit.MILLIS, 200L, ChronoUnit.MILLIS, 180000L, 4, new Class[] { Class.forName("java.lang.Exception", false, Thread.currentThread().getContextClassLoader()) });
            rawTypeFaultTolerance.timeout = null;
            rawTypeFaultTolerance.customBackoff = null;
            rawTypeFaultTolerance.exponentialBackoff = null;
            rawTypeFaultTolerance.fibonacciBackoff = null;
            rawTypeFaultTolerance.retryWhen = null;
            rawTypeFaultTolerance.beforeRetry = null;
            HashSet annotationProxies;
            annotationProxies = new HashSet();
            annotationProxies.add(Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader()));
            rawTypeFaultTolerance.annotationsPresentDirectly = annotationProxies;
            toBeClosed.add(rawTypeFaultTolerance);
            // Called only after all four entries are in the list.
            recorder.createFaultToleranceOperation(toBeClosed);
            // The set is empty because none of the four methods has a circuitBreakerName.
            recorder.initExistingCircuitBreakerNames(new LinkedHashSet());
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw only tells the compiler that this branch
            // ends. The original Throwable, for example a ClassNotFoundException, reaches the
            // caller of deploy unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This step takes no arguments, so the array is empty.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is unchecked and erased, so the Throwable is neither converted nor wrapped. T
        // is inferred as RuntimeException at the call site, which is why deploy_0 needs no throws
        // clause for checked exceptions.
        throw (T) t;
    }
}
