package com.amap.location.collection.builder;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Holds one FlatBufferBuilder that each record reuses.
 */
public abstract class AbstractBuilder {
    /**
     * Every record is written into this one builder, so two records must not be built at the same
     * time.
     */
    protected FlatBufferBuilder mFlatBufferBuilder;

    /**
     * initialSize is only the starting capacity; the builder grows when a record needs more.
     */
    protected AbstractBuilder(int initialSize) {
        mFlatBufferBuilder = new FlatBufferBuilder(initialSize);
    }

    /**
     * Empties the builder before a new record; its grown buffer is kept.
     */
    protected void init() {
        mFlatBufferBuilder.clear();
    }
}
