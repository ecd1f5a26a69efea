/*
 * Turns a stream-start request into a JSON body through a Gson TypeAdapter bound by the
 * annotation. The adapter writes a "session" object holding the pre-playout id and metadata token,
 * and a "content" object holding the stream type plus any optional keys. The adapter only writes;
 * reading a request back from JSON throws.
 */
package com.sky.sps.network.models

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@JsonAdapter(PreauthorizedConsolidatedStreamStartRequest.JsonAdapter::class)
public data class PreauthorizedConsolidatedStreamStartRequest(
    val prePlayoutId: String,
    val metadataToken: String,
    val streamType: String,
    val serviceKey: String?,
    val contentId: String?
) {
    companion object {
        public const val STREAM_TYPE_EVENT = "EVENT"
        public const val STREAM_TYPE_LINEAR = "LINEAR"
        public const val STREAM_TYPE_VOD = "VOD"
    }
    class JsonAdapter : TypeAdapter<PreauthorizedConsolidatedStreamStartRequest>() {
        override fun read(input: JsonReader?): PreauthorizedConsolidatedStreamStartRequest {
            // Every attempt to parse this type from JSON fails here.
            throw IllegalStateException("this class won't be deserialized from JSON")
        }

        override fun write(out: JsonWriter, request: PreauthorizedConsolidatedStreamStartRequest) {
            out.writeObject {
                name("session").writeObject {
                    name("prePlayoutId").value(request.prePlayoutId)
                    name("metadataToken").value(request.metadataToken)
                }
                name("content").writeObject {
                    name("streamSourceType").value(request.streamType)
                    // A null serviceKey or contentId is left out of the output rather than written
                    // as a JSON null.
                    request.serviceKey?.let{ name("serviceKey").value(it) }
                    request.contentId?.let{
                        // Only an exact match on "EVENT" sends contentId as "eventId". For
                        // example, "LINEAR" or "VOD" with contentId "abc" writes "id": "abc".
                        if (request.streamType == STREAM_TYPE_EVENT)
                            name("eventId").value(it)
                        else
                            name("id").value(it)
                    }
                }
            }
        }

        // Wraps the body's output in a JSON object
        private inline fun JsonWriter.writeObject(writeBody: JsonWriter.() -> Unit) {
            // The body runs between the begin and end calls, so nested writeObject calls build
            // correctly nested objects.
            beginObject()
            writeBody()
            endObject()
        }

    }
}
