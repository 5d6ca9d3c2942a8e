package com.fenretec.common.ar.utils;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * 수학적인 색상 정보를 제공하는 클래스입니다.
 */
public final class Color {
  /**
   * Components are stored as 0..1 floats, the form GL uniforms take. The int factories divide by
   * 255.
   */
  private final float r;
  private final float g;
  private final float b;
  private final float a;

  private Color(int r, int g, int b) {
    this(
      floatValue(r),
      floatValue(g),
      floatValue(b)
    );
  }

  private Color(int r, int g, int b, int a) {
    this(
      floatValue(r),
      floatValue(g),
      floatValue(b),
      floatValue(a)
    );
  }

  /**
   * Alpha defaults to 1 (opaque).
   */
  private Color(float r, float g, float b) {
    this(r, g, b, 1f);
  }

  private Color(float r, float g, float b, float a) {
    this.r = r;
    this.g = g;
    this.b = b;
    this.a = a;
  }

  /**
   * @param x 픽셀을 읽을 X 좌표
   * @param y 픽셀을 읽을 Y 좌표
   *
   * @return 해당 좌표의 RGB 픽셀을 읽은 {@link Color} 객체
   */
  public static Color ReadGLPixel(int x, int y) {
    //프레임 버퍼에서 픽셀을 읽어오기 위한 버퍼(RGBA = 4Byte)
    ByteBuffer glPixelBuffer = BufferUtils.createDirectByteBuffer(4);

    //좌표에 해당하는 픽셀을 버퍼에 씀.
    GLES20.glReadPixels(x, y, 1, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, glPixelBuffer);

    //읽어온 픽셀을 byte 배열로 변환.
    byte[] rgb = BufferUtils.byteBufferToByteArray(glPixelBuffer);

    // The mask turns a signed byte into 0..255, e.g. byte -1 becomes 255. Without it, bright
    // channels would come out negative. The alpha byte is ignored and the result is opaque.
    int r = rgb[0] & 0xFF;
    int g = rgb[1] & 0xFF;
    int b = rgb[2] & 0xFF;

    return Color.get(r, g, b);
  }

  public static Color get(float r, float g, float b) {
    return new Color(r, g, b);
  }

  /**
   * @param color (0x 16진수)(Byte array(hex)) 형식의 색상 코드
   *
   * @return 지정된 색상 코드를 {@link Color}형식으로 변환하여 반환합니다.
   */
  public static Color get(int color) {
    //(0x16진수)(Byte array(hex)) 형식의 색상 코드를
    //(16진수 Byte array 값)(Byte) 형식으로 변환하기위한 각각 8비트 쉬프팅합니다.
    final int r = (color & 0xFF0000) >> 16;
    // As with r, anything in the top byte is masked away: 0x80336699 gives r 0x33, g 0x66, b 0x99,
    // opaque.
    final int g = (color & 0x00FF00) >> 8;
    final int b = (color & 0x0000FF);

    //이들을 각각 1Byte의 정수형(0~255)로 변환하여 반환합니다.
    return Color.get(r, g, b);
  }

  public static Color get(int r, int g, int b) {
    return new Color(r, g, b);
  }

  public static Color get(int r, int g, int b, int a) {
    return new Color(r, g, b, a);
  }

  public static Color get(float r, float g, float b, float a) {
    return new Color(r, g, b, a);
  }

  /**
   * 255 maps to 1.0 and 128 to about 0.502.
   */
  private static float floatValue(int value) {
    return value / 255f;
  }

  /**
   * Truncates rather than rounds: 0.5 gives 127. Values outside 0..1 give ints that spill into
   * neighbouring channels when packed.
   */
  private static int intValue(float value) {
    return (int) (value * 255f);
  }

  /**
   * 현재 객체를 fragment shader로 업로드합니다.
   *
   * @param varHandle 업로드할 Shader handle
   *
   * @return 현재 객체{@link Color},
   */
  public Color setGLColor(int varHandle) {
    // The handle must be a vec4 uniform of the program currently in use on the GL thread.
    GLES20.glUniform4f(varHandle, r, g, b, a);
    return this;
  }

  /**
   * 현재 알파값을 fragment shader로 업로드합니다.
   *
   * @param varHandle 업로드할 Shader handle
   *
   * @return 현재 객체{@link Color},
   **/
  public Color setGLTransparency(int varHandle) {
    GLES20.glUniform1f(varHandle, a);
    return this;
  }

  /**
   * Alpha goes in the top byte, so an opaque colour packs to a negative int. Adding works like OR
   * only while each channel stays within 0..255.
   */
  public int getARGBIntValue() {
    return (intValue(a) << 24) + (intValue(r) << 16) + (intValue(g) << 8) + intValue(b);
  }

  public int getRGBIntValue() {
    return (intValue(r) << 16) + (intValue(g) << 8) + intValue(b);
  }

  public float[] toFloatArray() {
    return new float[] {r, g, b, a};
  }

  @Override
  public String toString() {
    // The default locale decides the decimal separator printed by %f.
    return String.format(Locale.getDefault(),
      "Color {r : %f, g : %f, b : %f, a : %f, hex : 0x%06x(r : 0x%02x, g : 0x%02x, b : 0x%02x, a : 0x%02x)}",
      r, g, b, a,
      getRGBIntValue(),
      intValue(r), intValue(g), intValue(b), intValue(a));
  }
}
