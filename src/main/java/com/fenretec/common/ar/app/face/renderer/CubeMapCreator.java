package com.fenretec.common.ar.app.face.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES30;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Builds cube map textures from asset PNGs named prefix + level + "-" + face + ".png".
 */
public class CubeMapCreator {
    private int[] envTextures = new int[1];
    private int[] envFbo = new int[1];
    private String radianceFileName = "SkyboxTexture/RadianceCalcTexture";
    private String irradianceFileName = "SkyboxTexture/IrradianceCalcTexture";


    public CubeMapCreator(){

    }

    /**
     * Loads level 0 of the radiance files, for example "SkyboxTexture/RadianceCalcTexture0-3.png"
     * for face 3.
     */
    public int createIrradianceCubeMap(Context context) {

        int[] textures = new int[2];
        GLES30.glGenTextures(1, textures, 0);
        int envTexId = textures[0];

        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, envTexId);

        // GL numbers the six cube faces consecutively from POSITIVE_X, so adding i walks +X, -X,
        // +Y, -Y, +Z and -Z in turn.
        for(int i = 0; i < 6; i ++ ) {
            try {
                // 원본 image -> bitmap
                InputStream is = context.getAssets().open(radianceFileName + "0-" + i + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);

                // convert bitmap to byteBuffer
                ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(byteBuffer);
                // copyPixelsToBuffer advances the position, so it is rewound for GL to read from
                // the start.
                byteBuffer.rewind();

                // create 2d texture
                GLES30.glTexImage2D(
                        GLES30.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i,
                        0,
                        GLES30.GL_RGBA,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        0, // 7. texture은 0으로 가능하다.. (justified boundary.)
                        GLES30.GL_RGBA, // 8. texture 본래의 image format을 넣는다. (본래의 이미지 color format 을 말한다. ex. 일반적으로 8bit 이상에 대해.)
                        GLES30.GL_UNSIGNED_BYTE, // 9. data type을 정하는것. texture가 사실상 하나의 pixel 값이다. 최대 범위를 정하는 것. ex.8bit.
                        byteBuffer // image data 자체
                );
            } catch (IOException e) {
            }
        }


        // Only level 0 is uploaded, so a non-mipmap minification filter is used to keep the
        // texture complete.
        setCubemapTexParam(false);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, 0);
        return envTexId;
    }

    /**
     * Every face is uploaded as 128x128 RGBA, so each asset must decode to 128 * 128 * 4 = 65536
     * bytes.
     */
    public int createMipmapCubeMap(Context context, int mipmapLevel) {

        int[] textures = new int[2];
        GLES30.glGenTextures(1, textures, 0);
        int envTexId = textures[0];
        int fileSize = 128;
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, envTexId);

        Bitmap bitmap = null;
        try {
            for(int i = 0; i < 6; i ++ ) {
                // 원본 image -> bitmap
                InputStream is = context.getAssets().open(radianceFileName + mipmapLevel + "-" + i + ".png");

                bitmap = BitmapFactory.decodeStream(is);

                // convert bitmap to byteBuffer
                ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(byteBuffer);
                byteBuffer.rewind();

                // create 2d texture
                GLES30.glTexImage2D(
                        GLES30.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i,

                        0,

                        GLES30.GL_RGBA,

                        fileSize,
                        fileSize,
                        0, // 7. texture은 0으로 가능하다.. (justified boundary.)
                          GLES30.GL_RGBA, // 6. shader에서 꺼낼 때, 4개의 data(8비트*4)를 RGB"A" 로 넣자.

                        GLES30.GL_UNSIGNED_BYTE, // 9. data type을 정하는것. texture가 사실상 하나의 pixel 값이다. 최대 범위를 정하는 것. ex.8bit.
                        byteBuffer // image data 자체
                );
            }

        } catch (IOException e) {
        }


        setCubemapTexParam(false);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, 0);
        return envTexId;
    }

    /**
     * Clamping on R, S and T keeps samples near a face edge from wrapping to the opposite side.
     */
    void setCubemapTexParam(boolean mipMap) {
        if(mipMap)
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR_MIPMAP_LINEAR);
        else
            GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);

        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_WRAP_R, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
    }


}
