// Stand-in for DataFixerUpper's MapCodec (not the real class): decodes one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public A decode(JsonObject object) {
        JsonElement e = object.get(name);
        if (e == null) throw new JsonParseException("No key " + name + " in " + object);
        return codec.decode(e);
    }

    /** A record field read by this codec; the getter is for encoding, which the stand-in does not do. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this::decode);
    }
}
