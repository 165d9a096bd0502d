/*
 * One class implements five callback interfaces, and the kind fixed at construction chooses what
 * parseFrom and createInstance do. In parseFrom, kind 2 reads a value, 3 an array and 4 a thread
 * object, while any other kind falls back to parseObject. In createInstance, kind 0 delegates to
 * TransportRegistrar and every other kind builds a heartbeat object from the container.
 * onRegister, then and components ignore kind.
 */
package app.telemetry;

import android.content.Context;
import android.util.JsonReader;

import platform.Deferred;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import report.Frames;
import report.ThreadDetails;

import json.JsonCodecs;

import result.SafeResult;

import java.io.IOException;
import java.util.List;

import options.AppOptions;

import schema.JsonSchema;

import heartbeat.HeartbeatComponent;

import provider.ComponentContainer;
import provider.ComponentFactory;
import provider.RegistrarProcessor;

import inject.Provider;
import inject.ProviderListenable;

/**
 * Shared callback implementation; {@code kind} selects which behaviour applies.
 */
public final class TelemetryAdapter implements ComponentFactory, RegistrarProcessor, ProviderListenable.ProviderListener, JsonCodecs.JsonParser, SuccessContinuation {
    /**
     * Kinds 2, 3 and 4 are handled in parseFrom and kind 0 in createInstance; any other value
     * takes the default branch of each.
     */
    public final int kind;

    @Override // json.JsonCodecs.JsonParser
    public Object parseFrom(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 2:
                return JsonCodecs.parseValue(jsonReader);
            case 3:
                return JsonCodecs.parseArray(jsonReader);
            case 4: {
                // Reads a thread entry with its name, importance and frames.
                JsonSchema jsonSchema = JsonCodecs.schema;
                jsonReader.beginObject();
                String name = null;
                Integer importance = null;
                Frames frames = null;
                // Keys may arrive in any order. Unknown keys are skipped so the reader stays
                // positioned at the next name.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "frames":
                            // Each frame is parsed by a kind-5 adapter, which takes the default
                            // branch and calls parseObject.
                            frames = JsonCodecs.parseList(jsonReader, new TelemetryAdapter(5));
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            // A null name fails at once, before the remaining keys are read.
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            importance = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                // Consumes the closing brace before validation.
                jsonReader.endObject();
                String missing;
                // Collects every missing field into one message. For example, if only name is
                // present, missing becomes " importance frames" and the exception reads "Missing
                // required properties: importance frames".
                if (name == null) {
                    missing = " name";
                } else {
                    missing = "";
                }
                if (importance == null) {
                    missing = missing + " importance";
                }
                if (frames == null) {
                    missing = android.support.v4.media.session.StringAndAdHelper.concat(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                // importance cannot be null here, because the check above would have thrown.
                return new ThreadDetails(name, importance.intValue(), frames);
            }
            default:
                return JsonCodecs.parseObject(jsonReader);
        }
    }

    @Override // provider.ComponentFactory
    public Object createInstance(ComponentContainer components) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the container to TransportRegistrar.
                return TransportRegistrar.a(components);
            default:
                // Uses the Context, the AppOptions key, every registered HeartbeatComponent and a
                // provider for Deferred rather than an instance.
                return new com.google.firebase.heartbeatinfo.a_2(components.get(Context.class), components.get(AppOptions.class).getKey(), components.getAll(HeartbeatComponent.class), components.getProvider(Deferred.class));
        }
    }

    @Override // inject.ProviderListenable.ProviderListener
    public void onRegister(Provider provider) {
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        SafeResult result = (SafeResult) obj;
        return Tasks.forResult(null);
    }

    public TelemetryAdapter(int kind) {
        this.kind = kind;
    }

    @Override // provider.RegistrarProcessor
    public List components(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's list as is, whatever the kind.
        return componentRegistrar.getComponents();
    }
}
