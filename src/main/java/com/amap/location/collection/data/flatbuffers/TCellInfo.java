/*
 * Gives read, build and in-place edit access to one cell record stored as a FlatBuffers table:
 * four small scalars plus a union slot that points at another table. Readers attach the object to
 * a buffer with getRootAsTCellInfo or __assign, and each accessor then finds its field through the
 * table's vtable. Writers finish the union payload first, then call createTCellInfo or the start,
 * add and end methods on the same builder.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TCellInfo extends Table {
  public static TCellInfo getRootAsTCellInfo(ByteBuffer _bb) { return getRootAsTCellInfo(_bb, new TCellInfo()); }
  /**
   * Sets the caller's buffer to little-endian, then adds the 32-bit offset stored at position() to
   * position() to find the root table; position 0 holding 24 puts the table at 24.
   */
  public static TCellInfo getRootAsTCellInfo(ByteBuffer _bb, TCellInfo obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  /**
   * A table starts with a signed offset back to its vtable, so a table at 40 holding 10 has its
   * vtable at 30; the vtable's first short is its size, which lets __offset treat slots past its
   * end as absent.
   */
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public TCellInfo __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public byte isMain() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public byte interfaceType() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public short freshness() { int o = __offset(8); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public byte cellDataType() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Points the caller-supplied obj at the union's table and returns it, or returns null when the
   * slot is empty; obj must be of the type selected by the tag read through cellDataType.
   */
  public Table cellData(Table obj) { int o = __offset(12); return o != 0 ? __union(obj, o) : null; }

  public static int createTCellInfo(FlatBufferBuilder builder,
                                    byte is_main,
                                    byte interface_type,
                                    short freshness,
                                    byte cell_data_type,
                                    int cell_dataOffset) {
    // The payload offset must come from an object already ended, because the builder cannot nest
    // objects. Fields go in largest first (4-byte offset, short, then bytes) to keep padding
    // small.
    builder.startObject(5);
    TCellInfo.addCellData(builder, cell_dataOffset);
    TCellInfo.addFreshness(builder, freshness);
    TCellInfo.addCellDataType(builder, cell_data_type);
    TCellInfo.addInterfaceType(builder, interface_type);
    TCellInfo.addIsMain(builder, is_main);
    return TCellInfo.endTCellInfo(builder);
  }

  public static void startTCellInfo(FlatBufferBuilder builder) { builder.startObject(5); }
  public static void addIsMain(FlatBufferBuilder builder, byte isMain) { builder.addByte(0, isMain, 0); }
  public static void addInterfaceType(FlatBufferBuilder builder, byte interfaceType) { builder.addByte(1, interfaceType, 0); }
  public static void addFreshness(FlatBufferBuilder builder, short freshness) { builder.addShort(2, freshness, 0); }
  public static void addCellDataType(FlatBufferBuilder builder, byte cellDataType) { builder.addByte(3, cellDataType, 0); }
  public static void addCellData(FlatBufferBuilder builder, int cellDataOffset) { builder.addOffset(4, cellDataOffset, 0); }
  public static int endTCellInfo(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }

  /**
   * Writes in place only if the field exists in the buffer; otherwise it returns false and changes
   * nothing.
   */
  public boolean mutateIsMain(byte is_main) { int o = __offset(4); if (o != 0) { bb.put(o + bb_pos, is_main); return true; } else { return false; } }
  public boolean mutateInterfaceType(byte interface_type) { int o = __offset(6); if (o != 0) { bb.put(o + bb_pos, interface_type); return true; } else { return false; } }
  public boolean mutateFreshness(short freshness) { int o = __offset(8); if (o != 0) { bb.putShort(o + bb_pos, freshness); return true; } else { return false; } }
  public boolean mutateCellDataType(byte cell_data_type) { int o = __offset(10); if (o != 0) { bb.put(o + bb_pos, cell_data_type); return true; } else { return false; } }
}
