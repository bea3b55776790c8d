/*
 * Wraps a FlatBuffers table holding a one-byte type and a byte vector, with readers, builders and
 * in-place writers. The vector is built first with createDataVector or startDataVector, and its
 * offset is then passed to createTData or addData.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TData extends Table {
  public static TData getRootAsTData(ByteBuffer _bb) { return getRootAsTData(_bb, new TData()); }
  public static TData getRootAsTData(ByteBuffer _bb, TData obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public TData __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public byte type() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Reads byte j straight from the vector start; j must be below dataLength(), as no bound is
   * checked here. An absent vector reads 0.
   */
  public byte data(int j) { int o = __offset(6); return o != 0 ? bb.get(__vector(o) + j * 1) : 0; }
  public int dataLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * Returns a buffer view over the vector's bytes, or null when the vector is absent.
   */
  public ByteBuffer dataAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }

  public static int createTData(FlatBufferBuilder builder,
                                byte type,
                                int dataOffset) {
    // The 4-byte offset is added before the byte field so the larger value is aligned first.
    builder.startObject(2);
    TData.addData(builder, dataOffset);
    TData.addType(builder, type);
    return TData.endTData(builder);
  }

  public static void startTData(FlatBufferBuilder builder) { builder.startObject(2); }
  public static void addType(FlatBufferBuilder builder, byte type) { builder.addByte(0, type, 0); }
  public static void addData(FlatBufferBuilder builder, int dataOffset) { builder.addOffset(1, dataOffset, 0); }
  /**
   * Bytes are pushed from last to first because the builder grows downward, so the finished vector
   * keeps the array's order; an empty array still yields a present vector of length 0.
   */
  public static int createDataVector(FlatBufferBuilder builder, byte[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]); return builder.endVector(); }
  public static void startDataVector(FlatBufferBuilder builder, int numElems) { builder.startVector(1, numElems, 1); }
  public static int endTData(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  public boolean mutateType(byte type) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, type); return true; } else { return false; } }
  public boolean mutateData(int j, byte data) { int o = __offset(6); if (o != 0) { bb.put(__vector(o) + j * 1, data); return true; } else { return false; } }
}
