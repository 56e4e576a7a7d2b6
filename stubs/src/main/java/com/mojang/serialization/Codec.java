// Stand-in for DataFixerUpper's Codec (not the real class): decodes a gson JsonElement into a value.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.*;

public interface Codec<A> {
    Codec<Float> FLOAT = JsonElement::getAsFloat;
    Codec<String> STRING = JsonElement::getAsString;

    /** The value the JSON describes; a JSON of the wrong shape throws (e.g. IllegalStateException, JsonParseException). */
    A decode(JsonElement json);

    default Codec<List<A>> listOf() {
        return json -> {
            List<A> out = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) out.add(decode(e));
            return out;
        };
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
