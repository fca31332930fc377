package org.kie.kogito.jobs.service.messaging.http.v2;

import io.smallrye.mutiny.Uni;

import org.eclipse.microprofile.faulttolerance.Retry;
import org.eclipse.microprofile.reactive.messaging.Message;

public class HttpReactiveMessagingEventConsumer {
    /**
     * Acknowledges the message. The Uni completes when the acknowledgement does and fails when it
     * fails; each retry acknowledges again.
     */
    @Retry(delay = 500, jitter = 200, maxDuration = 180000, maxRetries = 4, retryOn = Exception.class)
    public Uni<Void> onKogitoServiceRequest(Message<?> message) {
        return Uni.createFrom().completionStage(message::ack);
    }
}
