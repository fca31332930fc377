/*
 * Registers retry settings for four message-consumer methods at startup. deploy_0 builds one
 * FaultToleranceMethod per consumer class, each described by a MethodDescriptor for
 * onKogitoServiceRequest taking a Message and returning a Uni, with only its retry field set and
 * Retry recorded as its sole directly present annotation. The four entries are collected in a list
 * handed to createFaultToleranceOperation, after which an empty set of circuit-breaker names goes
 * to initExistingCircuitBreakerNames. Any failure, including a class that cannot be loaded, is
 * caught and rethrown unchanged through sneakyThrow.
 */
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

    public void deploy_0(StartupContext startupContext, Object[] deployment$arguments) {
        // Every Class.forName here can throw the checked ClassNotFoundException, and deploy_0
        // declares no exceptions, so the whole body sits in one try that catches Throwable.
        try {
            SmallRyeFaultToleranceRecorder recorder = new SmallRyeFaultToleranceRecorder();
            // First of four entries built with the same steps; they differ only in the consumer
            // class name (kafka.v2, http.v2, http and kafka packages).
            FaultToleranceMethod kafkaV2Method = new FaultToleranceMethod();
            // Loaded with initialization through the thread's context class loader so the
            // application's own classes are found; bean class and declaring class resolve the same
            // name through the same loader, which yields the same Class object.
            kafkaV2Method.beanClass = Class.forName("org.kie.kogito.jobs.service.messaging.kafka.v2.KafkaReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            MethodDescriptor kafkaV2Descriptor = new MethodDescriptor();
            kafkaV2Descriptor.declaringClass = Class.forName("org.kie.kogito.jobs.service.messaging.kafka.v2.KafkaReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            kafkaV2Descriptor.name = "onKogitoServiceRequest";
            // Parameter types and return type, together with the name, pin down the exact
            // overload: one Message parameter, returning Uni.
            kafkaV2Descriptor.parameterTypes = new Class[] {
                    Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())
            };
            kafkaV2Descriptor.returnType = Class.forName("io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
            kafkaV2Method.method = kafkaV2Descriptor;
            // Each unused annotation field is assigned null explicitly; only retry receives a
            // value below, so the recorder sees a retry-only method.
            kafkaV2Method.applyFaultTolerance = null;
            kafkaV2Method.asynchronous = null;
            kafkaV2Method.asynchronousNonBlocking = null;
            kafkaV2Method.blocking = null;
            kafkaV2Method.nonBlocking = null;
            kafkaV2Method.bulkhead = null;
            kafkaV2Method.circuitBreaker = null;
            kafkaV2Method.circuitBreakerName = null;
            kafkaV2Method.fallback = null;
            kafkaV2Method.rateLimit = null;
            // The same literal arguments are repeated for all four entries, so changing the retry
            // policy means editing each of them; the first class array is empty and the last lists
            // only java.lang.Exception, which is loaded without initialization.
            kafkaV2Method.retry = new Retry_Proxy_AnnotationLiteral(new Class[0], 500L, ChronoUnit.MILLIS, ChronoUnit.MILLIS, 200L, ChronoUnit.MILLIS, 180000L, 4, new Class[] { Class.forName("java.lang.Exception", false, Thread.currentThread().getContextClassLoader()) });
            kafkaV2Method.timeout = null;
            kafkaV2Method.customBackoff = null;
            kafkaV2Method.exponentialBackoff = null;
            kafkaV2Method.fibonacciBackoff = null;
            kafkaV2Method.retryWhen = null;
            kafkaV2Method.beforeRetry = null;
            // Created with capacity 4, matching the four entries added below, so the list never
            // resizes.
            ArrayList faultToleranceMethods = new ArrayList(4);
            // Holds only the Retry annotation type, matching the single non-null annotation field
            // on this entry.
            HashSet kafkaV2Annotations = new HashSet();
            // Retry is loaded by name like the consumer classes, so the set holds the annotation's
            // Class object rather than an instance.
            kafkaV2Annotations.add(Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader()));
            kafkaV2Method.annotationsPresentDirectly = kafkaV2Annotations;
            // Added before the next entry is built; list order follows the order of these blocks.
            faultToleranceMethods.add(kafkaV2Method);
            // Second entry, same shape as the first, for the http.v2 consumer.
            FaultToleranceMethod httpV2Method = new FaultToleranceMethod();
            httpV2Method.beanClass = Class.forName("org.kie.kogito.jobs.service.messaging.http.v2.HttpReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            MethodDescriptor httpV2Descriptor = new MethodDescriptor();
            httpV2Descriptor.declaringClass = Class.forName("org.kie.kogito.jobs.service.messaging.http.v2.HttpReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            httpV2Descriptor.name = "onKogitoServiceRequest";
            httpV2Descriptor.parameterTypes = new Class[] {
                    Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())
            };
            httpV2Descriptor.returnType = Class.forName("io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
            httpV2Method.method = httpV2Descriptor;
            httpV2Method.applyFaultTolerance = null;
            httpV2Method.asynchronous = null;
            httpV2Method.asynchronousNonBlocking = null;
            httpV2Method.blocking = null;
            httpV2Method.nonBlocking = null;
            httpV2Method.bulkhead = null;
            httpV2Method.circuitBreaker = null;
            httpV2Method.circuitBreakerName = null;
            httpV2Method.fallback = null;
            httpV2Method.rateLimit = null;
            httpV2Method.retry = new Retry_Proxy_AnnotationLiteral(new Class[0], 500L, ChronoUnit.MILLIS, ChronoUnit.MILLIS, 200L, ChronoUnit.MILLIS, 180000L, 4, new Class[] { Class.forName("java.lang.Exception", false, Thread.currentThread().getContextClassLoader()) });
            httpV2Method.timeout = null;
            httpV2Method.customBackoff = null;
            httpV2Method.exponentialBackoff = null;
            httpV2Method.fibonacciBackoff = null;
            httpV2Method.retryWhen = null;
            httpV2Method.beforeRetry = null;
            HashSet httpV2Annotations = new HashSet();
            httpV2Annotations.add(Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader()));
            httpV2Method.annotationsPresentDirectly = httpV2Annotations;
            faultToleranceMethods.add(httpV2Method);
            // Third entry, for the http consumer outside the v2 package.
            FaultToleranceMethod httpMethod = new FaultToleranceMethod();
            httpMethod.beanClass = Class.forName("org.kie.kogito.jobs.service.messaging.http.HttpReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            MethodDescriptor httpDescriptor = new MethodDescriptor();
            httpDescriptor.declaringClass = Class.forName("org.kie.kogito.jobs.service.messaging.http.HttpReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            httpDescriptor.name = "onKogitoServiceRequest";
            httpDescriptor.parameterTypes = new Class[] {
                    Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())
            };
            httpDescriptor.returnType = Class.forName("io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
            httpMethod.method = httpDescriptor;
            httpMethod.applyFaultTolerance = null;
            httpMethod.asynchronous = null;
            httpMethod.asynchronousNonBlocking = null;
            httpMethod.blocking = null;
            httpMethod.nonBlocking = null;
            httpMethod.bulkhead = null;
            httpMethod.circuitBreaker = null;
            httpMethod.circuitBreakerName = null;
            httpMethod.fallback = null;
            httpMethod.rateLimit = null;
            httpMethod.retry = new Retry_Proxy_AnnotationLiteral(new Class[0], 500L, ChronoUnit.MILLIS, ChronoUnit.MILLIS, 200L, ChronoUnit.MILLIS, 180000L, 4, new Class[] { Class.forName("java.lang.Exception", false, Thread.currentThread().getContextClassLoader()) });
            httpMethod.timeout = null;
            httpMethod.customBackoff = null;
            httpMethod.exponentialBackoff = null;
            httpMethod.fibonacciBackoff = null;
            httpMethod.retryWhen = null;
            httpMethod.beforeRetry = null;
            HashSet httpAnnotations = new HashSet();
            httpAnnotations.add(Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader()));
            httpMethod.annotationsPresentDirectly = httpAnnotations;
            faultToleranceMethods.add(httpMethod);
            // Fourth and last entry, for the kafka consumer outside the v2 package; after it the
            // list holds exactly four methods.
            FaultToleranceMethod kafkaMethod = new FaultToleranceMethod();
            kafkaMethod.beanClass = Class.forName("org.kie.kogito.jobs.service.messaging.kafka.KafkaReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            MethodDescriptor kafkaDescriptor = new MethodDescriptor();
            kafkaDescriptor.declaringClass = Class.forName("org.kie.kogito.jobs.service.messaging.kafka.KafkaReactiveMessagingEventConsumer", true, Thread.currentThread().getContextClassLoader());
            kafkaDescriptor.name = "onKogitoServiceRequest";
            kafkaDescriptor.parameterTypes = new Class[] {
                    Class.forName("org.eclipse.microprofile.reactive.messaging.Message", true, Thread.currentThread().getContextClassLoader())
            };
            kafkaDescriptor.returnType = Class.forName("io.smallrye.mutiny.Uni", true, Thread.currentThread().getContextClassLoader());
            kafkaMethod.method = kafkaDescriptor;
            kafkaMethod.applyFaultTolerance = null;
            kafkaMethod.asynchronous = null;
            kafkaMethod.asynchronousNonBlocking = null;
            kafkaMethod.blocking = null;
            kafkaMethod.nonBlocking = null;
            kafkaMethod.bulkhead = null;
            kafkaMethod.circuitBreaker = null;
            kafkaMethod.circuitBreakerName = null;
            kafkaMethod.fallback = null;
            kafkaMethod.rateLimit = null;
            kafkaMethod.retry = new Retry_Proxy_AnnotationLiteral(new Class[0], 500L, ChronoUnit.MILLIS, ChronoUnit.MILLIS, 200L, ChronoUnit.MILLIS, 180000L, 4, new Class[] { Class.forName("java.lang.Exception", false, Thread.currentThread().getContextClassLoader()) });
            kafkaMethod.timeout = null;
            kafkaMethod.customBackoff = null;
            kafkaMethod.exponentialBackoff = null;
            kafkaMethod.fibonacciBackoff = null;
            kafkaMethod.retryWhen = null;
            kafkaMethod.beforeRetry = null;
            HashSet kafkaAnnotations = new HashSet();
            kafkaAnnotations.add(Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader()));
            kafkaMethod.annotationsPresentDirectly = kafkaAnnotations;
            faultToleranceMethods.add(kafkaMethod);
            // Runs only after all four entries are in the list, so the recorder receives the
            // complete set at once.
            recorder.createFaultToleranceOperation(faultToleranceMethods);
            // An empty set, consistent with circuitBreakerName being null on all four entries.
            recorder.initExistingCircuitBreakerNames(new LinkedHashSet());
        } catch (Throwable thrown) {
            // The outer throw never executes because sneakyThrow throws first; it is there so Java
            // accepts the catch block as ending abruptly.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns an empty array, so deploy_0 receives no arguments and uses none.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so no conversion happens at runtime and the
        // original Throwable is thrown; at the call site T is inferred as RuntimeException, which
        // lets checked exceptions escape deploy_0 without a throws clause.
        throw (T) t;
    }
}
