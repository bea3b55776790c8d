/*
 * Reads and writes the FlatBuffers table holding a record's cell block. A writer first builds the
 * operator string, each cell table and each history entry. It packs the cell tables and history
 * entries into vectors with createCellInfoVector and createCellHistoryVector. All these offsets,
 * with the radio byte, then go to createTCell. A reader walks the vectors with the Length methods
 * and the indexed accessors.
 */
package com.amap.location.collection.data.flatbuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * The cell block: operator string (id 0), radio byte (id 1), the cellInfo vector (id 2) and the
 * cellHistory vector of earlier main cells (id 3).
 */
public final class TCell extends Table {
  public void __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; vtable_start = bb_pos - bb.getInt(bb_pos); vtable_size = bb.getShort(vtable_start); }
  public TCell __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Null when no operator string was written.
   */
  public String operator() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public byte radio() { int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public TCellInfo cellInfo(int j) { return cellInfo(new TCellInfo(), j); }
  /**
   * Vector slot j sits 4 bytes after slot j - 1, and __indirect follows that slot's offset to the
   * cell table. Callers must keep j below cellInfoLength.
   */
  public TCellInfo cellInfo(TCellInfo obj, int j) { int o = __offset(8); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int cellInfoLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public TCellHistory cellHistory(int j) { return cellHistory(new TCellHistory(), j); }
  public TCellHistory cellHistory(TCellHistory obj, int j) { int o = __offset(10); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int cellHistoryLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  public static int createTCell(FlatBufferBuilder builder,
                                int operatorOffset,
                                byte radio,
                                int cell_infoOffset,
                                int cell_historyOffset) {
    // The three offsets go in before the radio byte, so no padding falls between them.
    builder.startObject(4);
    // Each offset passed here must come from a finished string, vector or table built before this
    // table was started.
    TCell.addCellHistory(builder, cell_historyOffset);
    TCell.addCellInfo(builder, cell_infoOffset);
    TCell.addOperator(builder, operatorOffset);
    TCell.addRadio(builder, radio);
    return TCell.endTCell(builder);
  }

  public static void addOperator(FlatBufferBuilder builder, int operatorOffset) { builder.addOffset(0, operatorOffset, 0); }
  /**
   * A radio of 0 is the default and is not stored; radio() then returns 0 as well.
   */
  public static void addRadio(FlatBufferBuilder builder, byte radio) { builder.addByte(1, radio, 0); }
  public static void addCellInfo(FlatBufferBuilder builder, int cellInfoOffset) { builder.addOffset(2, cellInfoOffset, 0); }
  /**
   * Adds offsets starting from the last one because the builder fills from the end, so data[0]
   * reads back as element 0. An empty array gives an empty vector, not a missing field.
   */
  public static int createCellInfoVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void addCellHistory(FlatBufferBuilder builder, int cellHistoryOffset) { builder.addOffset(3, cellHistoryOffset, 0); }
  public static int createCellHistoryVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int endTCell(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
}
