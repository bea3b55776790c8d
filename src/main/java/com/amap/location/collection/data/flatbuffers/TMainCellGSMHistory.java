/*
 * Reads and writes a FlatBuffers table with a byte type, two 32-bit integers and a 16-bit cellAge.
 * Writers use createTMainCellGSMHistory, or the start, add and end methods in that order, and pass
 * the resulting offset on. Readers wrap a little-endian buffer, read missing fields as 0, and can
 * overwrite present fields through the mutators.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TMainCellGSMHistory extends Table {
  public static TMainCellGSMHistory getRootAsTMainCellGSMHistory(ByteBuffer _bb) { return getRootAsTMainCellGSMHistory(_bb, new TMainCellGSMHistory()); }
  /**
   * Reorders the caller's buffer to little-endian, then resolves the root offset relative to the
   * buffer's current position.
   */
  public static TMainCellGSMHistory getRootAsTMainCellGSMHistory(ByteBuffer _bb, TMainCellGSMHistory obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TMainCellGSMHistory __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * The vtable slots are 4, 6, 8 and 10 for field indices 0 to 3. __offset yields 0 for a field
   * that was never written, giving the default 0.
   */
  public byte type() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public int lac() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int cid() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public short cellAge() { int o = __offset(10); return o != 0 ? bb.getShort(o + bb_pos) : 0; }

  /**
   * Adds the two ints, then the short, then the byte, so that larger values are aligned first and
   * padding stays small. Arguments equal to 0 are not stored.
   */
  public static int createTMainCellGSMHistory(FlatBufferBuilder builder,
      byte type,
      int lac,
      int cid,
      short cellAge) {
    builder.startObject(4);
    TMainCellGSMHistory.addCid(builder, cid);
    TMainCellGSMHistory.addLac(builder, lac);
    TMainCellGSMHistory.addCellAge(builder, cellAge);
    TMainCellGSMHistory.addType(builder, type);
    return TMainCellGSMHistory.endTMainCellGSMHistory(builder);
  }

  /**
   * Four slots, one per field index in the add methods. Any nested object must be finished before
   * this call, because the builder handles one open object at a time.
   */
  public static void startTMainCellGSMHistory(FlatBufferBuilder builder) { builder.startObject(4); }
  public static void addType(FlatBufferBuilder builder, byte type) { builder.addByte(0, type, 0); }
  public static void addLac(FlatBufferBuilder builder, int lac) { builder.addInt(1, lac, 0); }
  public static void addCid(FlatBufferBuilder builder, int cid) { builder.addInt(2, cid, 0); }
  public static void addCellAge(FlatBufferBuilder builder, short cellAge) { builder.addShort(3, cellAge, 0); }
  public static int endTMainCellGSMHistory(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  /**
   * Overwrites the existing bytes and returns true. Returns false when the field is missing, for
   * example when type was built as 0.
   */
  public boolean mutateType(byte type) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, type); return true; } else { return false; } }
  public boolean mutateLac(int lac) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, lac); return true; } else { return false; } }
  public boolean mutateCid(int cid) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, cid); return true; } else { return false; } }
  public boolean mutateCellAge(short cell_age) { int o = __offset(10); if (o != 0) { bb.putShort(o + bb_pos, cell_age); return true; } else { return false; } }
}
