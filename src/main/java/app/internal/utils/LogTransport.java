/*
 * Sends logging events through a transport chosen by the configured event type. Type 0 encodes the
 * event as UTF-8 JSON and uses jsonTransport, which exists only when the destination lists the
 * json encoding. Any other type encodes the event with an OnValueChangedListener and uses
 * protoTransport. Both transports are created lazily from one TransportSource made in the
 * constructor. encodeEvent first fills the event's system info, then serializes the wrapped
 * payload with LogEncodingConfig's encoders into a VERY_LOW priority LogEvent.
 */
package app.internal.utils;

import android.content.Context;

import app.async.SequenceOp;
import binary.ViewModelProviderFactory;
import destinations.LogDestination;
import events.EventEncoding;
import events.EventPriority;
import events.LogEvent;
import inject.LazyValue;
import json.JsonEncoderBuilder;
import json.JsonValueWriter;
import logging.LogEventPayload;
import runtime.EventTransport;
import runtime.TransportHub;
import runtime.TransportSource;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class LogTransport
        implements LogSink {
    public final LoggerOptions config;
    public LazyValue jsonTransport;
    public final LazyValue protoTransport;

    public LogTransport(Context context, LoggerOptions config) {
        this.config = config;
        LogDestination destination = LogDestination.INSTANCE;
        // TransportHub must be initialized with the context before getInstance is used on the next
        // line.
        TransportHub.initialize(context);
        TransportSource source = TransportHub.getInstance().newSource(destination);
        // Without json support, jsonTransport stays null and log drops type-0 events.
        if (LogDestination.SUPPORTED_ENCODINGS.contains(new EventEncoding("json"))) {
            this.jsonTransport = new LazyValue(new TransportSupplier(source, 0));
        }
        this.protoTransport = new LazyValue(new TransportSupplier(source, 1));
    }

    /**
     * Sets the system info on the payload before encoding, so the serialized bytes include it. The
     * encoding is chosen from options.eventType: 0 gives JSON, and any other value gives the
     * object encoder.
     */
    public static LogEvent encodeEvent(LoggerOptions options, com.google.android.gms.internal.auth.k_2 event) {
        SystemInfoBuilder builder = (SystemInfoBuilder) event.L_2;
        int eventType = options.eventType;
        // true only when the event type is 0, the JSON variant
        builder.jsonEncoded = 1 == (eventType ^ 1);
        SystemInfoBuilder infoBuilder = (SystemInfoBuilder) event.L_2;
        infoBuilder.optionFlag = Boolean.FALSE;
        SystemInfo systemInfo = new SystemInfo(infoBuilder);
        LogEventPayload payload = (LogEventPayload) event.K;
        payload.systemInfo = systemInfo;
        try {
            LogEncodingConfig.ensureLoaded();
            LogEncodingConfig encodingConfig = LogEncodingConfig.INSTANCE;
            byte[] bytes;
            if (eventType != 0) {
                EventWrapper wrapper = new EventWrapper(payload);
                ViewModelProviderFactory protoBuilder = new ViewModelProviderFactory(9);
                encodingConfig.configure(protoBuilder);
                // The builder's encoder maps are copied into new HashMaps, so the encoder works on
                // its own maps.
                bytes = new OnValueChangedListener(new HashMap<>((HashMap) protoBuilder.objectEncoders),
                        new HashMap<>((HashMap) protoBuilder.valueEncoders),
                        (DefaultEncoder) protoBuilder.fallbackEncoder).encode(wrapper);
            } else {
                EventWrapper wrapper = new EventWrapper(payload);
                JsonEncoderBuilder jsonBuilder = new JsonEncoderBuilder();
                encodingConfig.configure(jsonBuilder);
                jsonBuilder.ignoreNullValues = true;
                StringWriter writer = new StringWriter();
                // An IOException while writing is ignored, and the bytes come from whatever the
                // StringWriter holds at that point.
                try {
                    JsonValueWriter valueWriter = new JsonValueWriter(writer, jsonBuilder.objectEncoders,
                            jsonBuilder.valueEncoders, jsonBuilder.fallbackEncoder, jsonBuilder.ignoreNullValues);
                    valueWriter.add(wrapper);
                    valueWriter.close();
                    valueWriter.jsonWriter.flush();
                } catch (IOException e) {
                }
                // getBytes with a charset name declares UnsupportedEncodingException; the outer
                // catch turns it into an unchecked UnsupportedOperationException.
                bytes = writer.toString().getBytes("utf-8");
            }
            return new LogEvent(bytes, EventPriority.VERY_LOW, null);
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    @Override
    public final void log(com.google.android.gms.internal.auth.k_2 event) {
        // Both paths encode through encodeEvent and schedule with a new SequenceOp(4). Type-0
        // events are returned from without being encoded when jsonTransport is null.
        LoggerOptions options = this.config;
        if (options.eventType == 0) {
            LazyValue transport = this.jsonTransport;
            if (transport != null) {
                ((EventTransport) transport.get()).schedule(encodeEvent(options, event), new SequenceOp(4));
            }
            return;
        }
        ((EventTransport) this.protoTransport.get()).schedule(encodeEvent(options, event), new SequenceOp(4));
    }
}
