package org.kie.kogito.jobs.service.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.smallrye.mutiny.Uni;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.Test;

class ReactiveMessagingEventConsumerTest {
    private static final List<Function<Message<?>, Uni<Void>>> CONSUMERS = List.of(
            new org.kie.kogito.jobs.service.messaging.kafka.KafkaReactiveMessagingEventConsumer()::onKogitoServiceRequest,
            new org.kie.kogito.jobs.service.messaging.kafka.v2.KafkaReactiveMessagingEventConsumer()::onKogitoServiceRequest,
            new org.kie.kogito.jobs.service.messaging.http.HttpReactiveMessagingEventConsumer()::onKogitoServiceRequest,
            new org.kie.kogito.jobs.service.messaging.http.v2.HttpReactiveMessagingEventConsumer()::onKogitoServiceRequest);

    @Test
    void eachConsumerAcknowledgesTheMessage() {
        for (Function<Message<?>, Uni<Void>> consumer : CONSUMERS) {
            AtomicInteger acks = new AtomicInteger();
            consumer.apply(Message.of("job", () -> {
                acks.incrementAndGet();
                return CompletableFuture.completedFuture(null);
            })).await().indefinitely();
            assertEquals(1, acks.get());
        }
    }

    @Test
    void aFailedAcknowledgementFailsTheResult() {
        for (Function<Message<?>, Uni<Void>> consumer : CONSUMERS) {
            IllegalStateException failure = new IllegalStateException("broker gone");
            Uni<Void> result = consumer.apply(Message.of("job", () -> CompletableFuture.failedFuture(failure)));
            assertEquals(failure, assertThrows(IllegalStateException.class, () -> result.await().indefinitely()));
        }
    }
}
