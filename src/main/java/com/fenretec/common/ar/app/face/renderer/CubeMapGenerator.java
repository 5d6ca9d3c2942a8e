/*
 * create decodes the asset once and runs the whole pipeline in one call: each face of a 64 x 64
 * cube is sampled straight from the image, 128 grid directions are sampled once and convolved into
 * an 8 x 8 irradiance cube, and a 32 x 32 BRDF table is computed. Uploads follow the computation,
 * so create needs a current GLES 3.0 context; the getters return the three texture ids afterwards,
 * or 0 before create or when it returns early.
 */
package com.fenretec.common.ar.app.face.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES30;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Image-based lighting for the PBR goods: from an equirectangular environment image in the assets
 * it builds the environment cube map (mipmapped, sampled by roughness as the prefiltered map), a
 * diffuse irradiance cube map and the split-sum BRDF lookup texture. The maps are computed on the
 * CPU at small sizes and uploaded on the GL thread.
 */
public class CubeMapGenerator {
    /**
     * Face edge in texels of the environment cube; mipmapping gives it 7 levels, 64 down to 1.
     */
    private static final int ENV_SIZE = 64;
    private static final int IRRADIANCE_SIZE = 8;
    private static final int LUT_SIZE = 32;

    private int irradianceMapId;
    private int prefilterMapId;
    private int brdfLUTTextureId;

    /**
     * Builds the three textures; an unreadable image leaves them 0.
     */
    public void create(Context context, String equirectAssetPath) {
        Bitmap equirect;
        try (InputStream in = context.getAssets().open(equirectAssetPath)) {
            equirect = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        if (equirect == null) {
            return;
        }

        float[][] env = new float[6][];
        for (int face = 0; face < 6; face++) {
            env[face] = sampleFace(equirect, face, ENV_SIZE);
        }
        float[][] irradiance = new float[6][];
        // 16 longitudes by 8 latitudes give 128 directions; their colours are looked up once here
        // and reused for every irradiance texel of every face.
        float[][] sampleDirs = sampleDirections(16, 8);
        float[][] sampleColors = new float[sampleDirs.length][];
        for (int i = 0; i < sampleDirs.length; i++) {
            sampleColors[i] = sampleEquirect(equirect, sampleDirs[i]);
        }
        for (int face = 0; face < 6; face++) {
            irradiance[face] = convolveFace(face, IRRADIANCE_SIZE, sampleDirs, sampleColors);
        }

        prefilterMapId = uploadCube(env, ENV_SIZE, true);
        irradianceMapId = uploadCube(irradiance, IRRADIANCE_SIZE, false);
        brdfLUTTextureId = uploadLut(brdfLut(LUT_SIZE), LUT_SIZE);
    }

    public int getIrradianceMapId() {
        return irradianceMapId;
    }

    public int getPrefilterMapId() {
        return prefilterMapId;
    }

    public int getBrdfLUTTextureId() {
        return brdfLUTTextureId;
    }

    /**
     * Direction through pixel (u, v) in [-1, 1] of a cube face, in GL's face order +X, -X, +Y, -Y,
     * +Z, -Z.
     */
    static float[] faceDirection(int face, float u, float v) {
        float[] d;
        switch (face) {
            // Face 0, +X: the centre u = v = 0 gives (1, 0, 0); growing u moves toward -Z and
            // growing v toward -Y, matching GL's layout of that face.
            case 0: d = new float[] {1f, -v, -u}; break;
            case 1: d = new float[] {-1f, -v, u}; break;
            case 2: d = new float[] {u, 1f, v}; break;
            case 3: d = new float[] {u, -1f, -v}; break;
            case 4: d = new float[] {u, -v, 1f}; break;
            default: d = new float[] {-u, -v, -1f}; break;
        }
        // Normalising gives every direction unit length; before it a corner such as u = v = 1 on
        // +X is (1, -1, -1), of length about 1.73.
        float len = (float) Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
        d[0] /= len;
        d[1] /= len;
        d[2] /= len;
        return d;
    }

    /** RGB in [0, 1] of the equirectangular image in direction d. */
    static float[] sampleEquirect(Bitmap image, float[] d) {
        double phi = Math.atan2(d[2], d[0]);
        // Rounding can put d[1] just past plus or minus 1, where acos would give NaN, so it is
        // clamped first.
        double theta = Math.acos(Math.max(-1f, Math.min(1f, d[1])));
        // phi in [-pi, pi] maps to [0, 1] and is scaled by width - 1 so x stays inside the image;
        // for (1, 0, 0) on a 256 x 128 image phi = 0 and theta = pi/2, giving x = 127 and y = 63.
        int x = (int) ((phi / (2 * Math.PI) + 0.5) * (image.getWidth() - 1));
        int y = (int) (theta / Math.PI * (image.getHeight() - 1));
        int c = image.getPixel(x, y);
        // getPixel returns packed ARGB; alpha is dropped and each 8-bit channel becomes a float,
        // 255 giving 1.
        return new float[] {((c >> 16) & 0xFF) / 255f, ((c >> 8) & 0xFF) / 255f, (c & 0xFF) / 255f};
    }

    private static float[] sampleFace(Bitmap image, int face, int size) {
        float[] rgb = new float[size * size * 3];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Texel centres: with size 64, x = 0 gives u = -0.984375, not -1, so no sample
                // lands exactly on a face edge.
                float u = 2f * (x + 0.5f) / size - 1f;
                float v = 2f * (y + 0.5f) / size - 1f;
                float[] c = sampleEquirect(image, faceDirection(face, u, v));
                System.arraycopy(c, 0, rgb, (y * size + x) * 3, 3);
            }
        }
        return rgb;
    }

    /** Directions over the sphere on a longitude/latitude grid. */
    private static float[][] sampleDirections(int longitudes, int latitudes) {
        float[][] dirs = new float[longitudes * latitudes][];
        int i = 0;
        for (int b = 0; b < latitudes; b++) {
            // The half-step offset keeps samples off the poles: with 8 latitudes theta runs from
            // pi/16 to 15pi/16.
            double theta = Math.PI * (b + 0.5) / latitudes;
            for (int a = 0; a < longitudes; a++) {
                double phi = 2 * Math.PI * (a + 0.5) / longitudes;
                dirs[i++] = new float[] {(float) (Math.sin(theta) * Math.cos(phi)), (float) Math.cos(theta),
                        (float) (Math.sin(theta) * Math.sin(phi))};
            }
        }
        return dirs;
    }

    /**
     * Cosine-weighted mean of the environment over the hemisphere around each texel's direction;
     * each grid sample is weighted by its solid angle (sin theta).
     */
    private static float[] convolveFace(int face, int size, float[][] dirs, float[][] colors) {
        float[] rgb = new float[size * size * 3];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float[] n = faceDirection(face, 2f * (x + 0.5f) / size - 1f, 2f * (y + 0.5f) / size - 1f);
                float r = 0, g = 0, b = 0, weight = 0;
                for (int i = 0; i < dirs.length; i++) {
                    float cos = n[0] * dirs[i][0] + n[1] * dirs[i][1] + n[2] * dirs[i][2];
                    // Directions 90 degrees or more from the texel normal lie outside its
                    // hemisphere and add nothing.
                    if (cos <= 0) {
                        continue;
                    }
                    // sin theta is derived from the y component, which is cos theta: a sample on
                    // the equator (y = 0) keeps its full cosine, one near a pole far less.
                    float w = cos * (float) Math.sqrt(1 - dirs[i][1] * dirs[i][1]);
                    r += colors[i][0] * w;
                    g += colors[i][1] * w;
                    b += colors[i][2] * w;
                    weight += w;
                }
                int o = (y * size + x) * 3;
                // A texel with no sample in its hemisphere keeps the array's zeroes, that is
                // black.
                if (weight > 0) {
                    rgb[o] = r / weight;
                    rgb[o + 1] = g / weight;
                    rgb[o + 2] = b / weight;
                }
            }
        }
        return rgb;
    }

    /**
     * Split-sum environment BRDF (scale, bias) per (N.V, roughness), from the analytic fit for
     * mobile GPUs.
     */
    static float[] brdfLut(int size) {
        float[] rg = new float[size * size * 2];
        for (int y = 0; y < size; y++) {
            float roughness = (y + 0.5f) / size;
            for (int x = 0; x < size; x++) {
                float nDotV = (x + 0.5f) / size;
                // Worked case: roughness 0 and N.V = 0.984375 (x = 31 of 32) give a004 = 0.00178 +
                // 0.0425 = 0.04428, so scale = 0.994 and bias = 0.006.
                float r0 = -roughness, r1 = -0.0275f * roughness, r2 = -0.572f * roughness, r3 = 0.022f * roughness;
                float c0 = 1f + r0, c1 = 0.0425f + r1, c2 = 1.04f + r2, c3 = -0.04f + r3;
                float a004 = Math.min(c0 * c0, (float) Math.pow(2, -9.28 * nDotV)) * c0 + c1;
                float scale = a004 * -1.04f + c2;
                float bias = a004 * 1.04f + c3;
                // Both terms are clamped to [0, 1] because they are stored as unsigned bytes.
                rg[(y * size + x) * 2] = Math.max(0f, Math.min(1f, scale));
                rg[(y * size + x) * 2 + 1] = Math.max(0f, Math.min(1f, bias));
            }
        }
        return rg;
    }

    private static ByteBuffer toBytes(float[] values, int channels) {
        int texels = values.length / channels;
        ByteBuffer buffer = ByteBuffer.allocateDirect(texels * 4).order(ByteOrder.nativeOrder());
        for (int i = 0; i < texels; i++) {
            for (int c = 0; c < 4; c++) {
                // Pads every texel to RGBA: missing colour channels become 0 and missing alpha 1,
                // so a LUT texel is (scale, bias, 0, 255).
                float v = c < channels ? values[i * channels + c] : (c == 3 ? 1f : 0f);
                // Quantises to a byte after clamping: 0.5 becomes round(127.5) = 128, and values
                // outside [0, 1] saturate at 0 or 255.
                buffer.put((byte) Math.round(Math.max(0f, Math.min(1f, v)) * 255));
            }
        }
        // Rewinds so GL reads from the first byte; the puts left the position at the end.
        buffer.rewind();
        return buffer;
    }

    private static int uploadCube(float[][] faces, int size, boolean mipmap) {
        int[] ids = new int[1];
        GLES30.glGenTextures(1, ids, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, ids[0]);
        for (int face = 0; face < 6; face++) {
            // The six face targets are consecutive enums in the order +X, -X, +Y, -Y, +Z, -Z, the
            // same order faceDirection uses, so face indices line up.
            GLES30.glTexImage2D(GLES30.GL_TEXTURE_CUBE_MAP_POSITIVE_X + face, 0, GLES30.GL_RGBA, size, size, 0,
                    GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, toBytes(faces[face], 3));
        }
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MIN_FILTER,
                mipmap ? GLES30.GL_LINEAR_MIPMAP_LINEAR : GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_WRAP_R, GLES30.GL_CLAMP_TO_EDGE);
        if (mipmap) {
            // Mipmaps are generated only after all six faces are uploaded, since the cube must be
            // complete for it.
            GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_CUBE_MAP);
        }
        // Unbinds so later texture calls on this unit cannot change this cube by accident.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, 0);
        return ids[0];
    }

    private static int uploadLut(float[] rg, int size) {
        int[] ids = new int[1];
        GLES30.glGenTextures(1, ids, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, ids[0]);
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA, size, size, 0, GLES30.GL_RGBA,
                GLES30.GL_UNSIGNED_BYTE, toBytes(rg, 2));
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        return ids[0];
    }
}
