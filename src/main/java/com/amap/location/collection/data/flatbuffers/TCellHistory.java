package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * One earlier main cell: the union type (id 0), 1 for TMainCellGSMHistory and 2 for
 * TMainCellCDMAHistory, and the union value (id 1).
 */
public final class TCellHistory extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public TCellHistory __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * 0 when no type was written; only 1 and 2 name tables.
   */
  public byte cellType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  /**
   * Null when no union value was written; cellType tells which table to pass in.
   */
  public Table cell(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o) : null; }

  /**
   * cellOffset must point to a table of the kind cell_type names, built before this call.
   */
  public static int createTCellHistory(FlatBufferBuilder builder,
                                       byte cell_type,
                                       int cellOffset) {
    builder.startObject(2);
    // The 4-byte offset goes in before the type byte.
    TCellHistory.addCell(builder, cellOffset);
    TCellHistory.addCellType(builder, cell_type);
    return TCellHistory.endTCellHistory(builder);
  }

  public static void addCellType(FlatBufferBuilder builder, byte cellType) { builder.addByte(0, cellType, 0); }
  public static void addCell(FlatBufferBuilder builder, int cellOffset) { builder.addOffset(1, cellOffset, 0); }
  public static int endTCellHistory(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
