/*
 * Reads and writes a FlatBuffers table with a byte field, three 32-bit integer fields and a 16-bit
 * field. Writers call createTMainCellCDMAHistory, or the sequence startTMainCellCDMAHistory, then
 * the add methods, then endTMainCellCDMAHistory. Readers wrap a buffer through
 * getRootAsTMainCellCDMAHistory or __assign. Absent fields read as 0, and the mutators change only
 * fields that are present.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class TMainCellCDMAHistory extends Table {
  public static TMainCellCDMAHistory getRootAsTMainCellCDMAHistory(ByteBuffer _bb) { return getRootAsTMainCellCDMAHistory(_bb, new TMainCellCDMAHistory()); }
  /**
   * Sets little-endian order on the caller's buffer and locates the table by adding the stored
   * root offset to the current position.
   */
  public static TMainCellCDMAHistory getRootAsTMainCellCDMAHistory(ByteBuffer _bb, TMainCellCDMAHistory obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; }
  public TMainCellCDMAHistory __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * type is read as a single signed byte and cellAge as a 2-byte short. Each accessor's width must
   * match the add method that wrote the field, or the read would cover neighbouring bytes.
   */
  public byte type() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public int sid() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int nid() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int bid() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public short cellAge() { int o = __offset(12); return o != 0 ? bb.getShort(o + bb_pos) : 0; }

  /**
   * The fields are added widest first (the three ints, then the short, then the byte), so the
   * builder needs the least alignment padding between them. Any argument equal to 0 is left out of
   * the table.
   */
  public static int createTMainCellCDMAHistory(FlatBufferBuilder builder,
      byte type,
      int sid,
      int nid,
      int bid,
      short cellAge) {
    builder.startObject(5);
    TMainCellCDMAHistory.addBid(builder, bid);
    TMainCellCDMAHistory.addNid(builder, nid);
    TMainCellCDMAHistory.addSid(builder, sid);
    TMainCellCDMAHistory.addCellAge(builder, cellAge);
    TMainCellCDMAHistory.addType(builder, type);
    return TMainCellCDMAHistory.endTMainCellCDMAHistory(builder);
  }

  /**
   * Five slots, matching field indices 0 to 4. Between this call and the end call, nothing else
   * may be built.
   */
  public static void startTMainCellCDMAHistory(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addType(FlatBufferBuilder builder, byte type) { builder.addByte(0, type, 0); }
  public static void addSid(FlatBufferBuilder builder, int sid) { builder.addInt(1, sid, 0); }
  public static void addNid(FlatBufferBuilder builder, int nid) { builder.addInt(2, nid, 0); }
  public static void addBid(FlatBufferBuilder builder, int bid) { builder.addInt(3, bid, 0); }
  /**
   * cellAge is field index 4, although it is the fifth parameter of the create method and is added
   * fourth there. The index alone decides its slot, 12.
   */
  public static void addCellAge(FlatBufferBuilder builder, short cellAge) { builder.addShort(4, cellAge, 0); }
  public static int endTMainCellCDMAHistory(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  /**
   * Each mutator returns true only if the field exists, and then writes a value of the same width
   * in place. A field created with the value 0 is absent, so mutating it returns false.
   */
  public boolean mutateType(byte type) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, type); return true; } else { return false; } }
  public boolean mutateSid(int sid) { int o = __offset(6); if (o != 0) { bb.putInt(o + bb_pos, sid); return true; } else { return false; } }
  public boolean mutateNid(int nid) { int o = __offset(8); if (o != 0) { bb.putInt(o + bb_pos, nid); return true; } else { return false; } }
  public boolean mutateBid(int bid) { int o = __offset(10); if (o != 0) { bb.putInt(o + bb_pos, bid); return true; } else { return false; } }
  public boolean mutateCellAge(short cell_age) { int o = __offset(12); if (o != 0) { bb.putShort(o + bb_pos, cell_age); return true; } else { return false; } }
}
