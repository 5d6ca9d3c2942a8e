/*
 * Builds direct, native-ordered NIO buffers for OpenGL and converts between them and Java arrays,
 * lists, bitmaps and OBJ face indices. Every buffer comes from createDirectByteBuffer; float, int
 * and short buffers are typed views over its bytes. Converters that fill a new buffer from an
 * array reset its position to zero, so it can be read or handed to GL at once. Converters that
 * read a buffer first set the source position to zero and read up to its limit, leaving its
 * position at the limit.
 */
package com.fenretec.common.ar.utils;

import android.graphics.Bitmap;

import de.javagl.obj.ObjFace;
import de.javagl.obj.ObjGroup;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/**
 * ByteBuffer, ShortBuffer, FloatBuffer 등의 OpenGL용 기본 버퍼를 생성 및 변환하기 위한 메소드를 제공합니다.
 */
public final class BufferUtils {
  /**
   * Byte widths used to size the backing byte buffer for each typed view.
   */
  private static final int FLOAT_SIZE = 4;
  private static final int INT_SIZE = 4;
  private static final int SHORT_SIZE = 2;

  public static byte[] bitmapToByteArray(Bitmap bitmap) {
    // Sized to the bitmap's total pixel bytes so copyPixelsToBuffer fits exactly; the copy writes
    // from position zero.
    ByteBuffer buffer = BufferUtils.createDirectByteBuffer(bitmap.getByteCount());
    ((Buffer) buffer).position(0);
    bitmap.copyPixelsToBuffer(buffer);
    return buffer.array();
  }

  public static ByteBuffer byteArrToBuffer(byte[] arr) {
    ByteBuffer buffer = BufferUtils.createDirectByteBuffer(arr.length);
    buffer.put(arr);
    ((Buffer) buffer).position(0);
    return buffer;
  }

  public static byte[] byteBufferToByteArray(ByteBuffer varBuffer) {
    // Array length follows the limit, not the remaining count, because the position is set to zero
    // before reading.
    byte[] bs = new byte[varBuffer.limit()];
    ((Buffer) varBuffer).position(0);
    varBuffer.get(bs);
    return bs;
  }

  public static FloatBuffer cloneBuffer(FloatBuffer varBuffer) {
    // Capacity equals the source limit; the source is set to position zero before the bulk put,
    // which consumes it and leaves its position at its limit.
    FloatBuffer clone = BufferUtils.createDirectFloatBuffer(varBuffer.limit());
    ((Buffer) varBuffer).position(0);
    clone.put(varBuffer);
    ((Buffer) clone).position(0);
    return clone;
  }

  public static ShortBuffer convertIntBufferToShortBuffer(IntBuffer intBuffer) {
    // Capacity matches the int buffer's limit, but the loop copies only from the current position,
    // so callers set the position to zero first, as getIndicesBufferFromObjGroup does; each int
    // keeps only its low 16 bits.
    ShortBuffer shortBuffer = BufferUtils.createDirectShortBuffer(intBuffer.limit());

    while (intBuffer.hasRemaining()) {
      shortBuffer.put((short) intBuffer.get());
    }

    ((Buffer) shortBuffer).rewind();
    return shortBuffer;
  }

  public static ByteBuffer createDirectByteBuffer(int numBytes) {
    // Native byte order matches what OpenGL expects when the buffer is passed to GL calls.
    return ByteBuffer
      .allocateDirect(numBytes)
      .order(ByteOrder.nativeOrder());
  }

  public static FloatBuffer createDirectFloatBuffer(int numFloats) {
    // For example, 3 floats allocate 12 bytes, and the float view shares that memory.
    return createDirectByteBuffer(numFloats * FLOAT_SIZE)
      .asFloatBuffer();
  }

  public static IntBuffer createDirectIntBuffer(int numInts) {
    return createDirectByteBuffer(numInts * INT_SIZE)
      .asIntBuffer();
  }

  public static ShortBuffer createDirectShortBuffer(int numShorts) {
    return createDirectByteBuffer(numShorts * SHORT_SIZE)
      .asShortBuffer();
  }

  public static FloatBuffer floatArrToBuffer(float[] arr) {
    FloatBuffer buffer = BufferUtils.createDirectFloatBuffer(arr.length);
    buffer.put(arr);
    ((Buffer) buffer).position(0);
    return buffer;
  }

  public static float[] floatBufferToArray(FloatBuffer varBuffer) {
    float[] fs = new float[varBuffer.limit()];
    ((Buffer) varBuffer).position(0);
    varBuffer.get(fs);
    return fs;
  }

  public static FloatBuffer floatListToBuffer(ArrayList<Float> varList) {
    float[] floatArr = new float[varList.size()];
    for (int i = 0; i < varList.size(); i++) {
      floatArr[i] = varList.get(i);
    }
    return floatArrToBuffer(floatArr);
  }

  /**
   * @param varVertices 정점 배열. 각 원소는 {X, Y, Z}<br>
   *                    [0]Vertex1<br>
   *                    [1]Vertex2<br>
   *                    ...
   *
   * @return 메쉬의 TriangleVertexBuffer<br>
   * [0]Vertex1.X<br>
   * [1]Vertex1.Y<br>
   * [2]Vertex1.Z<br>
   * [3]Vertex2.X<br>
   * [4]Vertex2.Y<br>
   * [5]Vertex2.Z<br>
   * ..
   */
  public static FloatBuffer floatVertexArrToBuffer(float[][] varVertices) {
    // Three floats per vertex, so two vertices give a buffer of 6; only indices 0 to 2 of each row
    // are read, and the position is left after the last put.
    FloatBuffer buffer = BufferUtils.createDirectFloatBuffer(varVertices.length * 3);
    for (float[] varVertex : varVertices) {
      buffer.put(varVertex[0]);
      buffer.put(varVertex[1]);
      buffer.put(varVertex[2]);
    }
    return buffer;
  }

  public static ShortBuffer getIndicesBufferFromObjGroup(ObjGroup objGroup) {
    // Three indices per face, so faces are taken as triangles; the vertex index at 0, 1 and 2 of
    // each face is stored.
    IntBuffer intBufferIndices = BufferUtils.createDirectIntBuffer(objGroup.getNumFaces() * 3);

    // Loop through face list to get vertex indices.
    for (int faceIndex = 0; faceIndex < objGroup.getNumFaces(); faceIndex++) {
      ObjFace face = objGroup.getFace(faceIndex);

      // Fill vertex index buffer with vertex indices.
      intBufferIndices.put((short) face.getVertexIndex(0));
      intBufferIndices.put((short) face.getVertexIndex(1));
      intBufferIndices.put((short) face.getVertexIndex(2));
    }

    // Reset buffer position to zero.
    ((Buffer) intBufferIndices).position(0);

    // Narrows the ints into a new short buffer, which comes back rewound.
    return BufferUtils.convertIntBufferToShortBuffer(intBufferIndices);
  }

  public static short[] intBufferToShortArray(IntBuffer varBuffer) {
    // Reads the whole buffer from zero to its limit, then narrows each int to a short by keeping
    // its low 16 bits.
    int[] intArr = new int[varBuffer.limit()];
    ((Buffer) varBuffer).position(0);
    varBuffer.get(intArr);

    short[] arr = new short[intArr.length];
    for (int i = 0; i < arr.length; i++) {
      arr[i] = (short) intArr[i];
    }

    return arr;
  }

  public static ShortBuffer shortArrToBuffer(short[] arr) {
    ShortBuffer buffer = BufferUtils.createDirectShortBuffer(arr.length);
    buffer.put(arr);
    ((Buffer) buffer).position(0);
    return buffer;
  }

  public static short[] shortBufferToArray(ShortBuffer varBuffer) {
    short[] s = new short[varBuffer.limit()];
    ((Buffer) varBuffer).position(0);
    varBuffer.get(s);
    return s;
  }

  /**
   * Unboxes each element into an array, then reuses shortArrToBuffer so the result is positioned
   * at zero.
   */
  public static ShortBuffer shortListToBuffer(ArrayList<Short> varList) {
    short[] shortArr = new short[varList.size()];
    for (int i = 0; i < varList.size(); i++) {
      shortArr[i] = varList.get(i);
    }
    return shortArrToBuffer(shortArr);
  }

  public static ShortBuffer cloneBuffer(ShortBuffer sortedCollisionPointShortBuffer) {
    // Same steps as the float clone: the source ends at its limit and the copy at position zero.
    ShortBuffer clone = BufferUtils.createDirectShortBuffer(sortedCollisionPointShortBuffer.limit());
    ((Buffer) sortedCollisionPointShortBuffer).position(0);
    clone.put(sortedCollisionPointShortBuffer);
    ((Buffer) clone).position(0);
    return clone;
  }
}
