/*
 * Loads one OBJ mesh and one texture set per product variant into OpenGL ES objects, and draws
 * them with a physically based shader lit by four fixed point lights and environment maps that the
 * caller passes in. Beside the product, it keeps a separate box mesh for picking: a flat-color
 * program draws that box in a red value that encodes an object id, then reads back the pixel under
 * the touch point and sets isSelectedMoment. createOnGlThread (or the older
 * createOnGlThreadForGlass) must run on the GL thread before any draw call. The update*, flip* and
 * rotate* methods set modelMatrix, colorModelMatrix and the left/right earring matrices, which the
 * draw methods then read. The state these methods share therefore depends on the order in which
 * the caller invokes them each frame.
 */
package com.fenretec.common.ar.app.face.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.fenretec.common.ar.app.common.objrender.ObjectRenderer;
import com.fenretec.common.ar.app.common.rendering.ShaderUtil;
import com.fenretec.common.ar.app.face.BaseArActivity;
import com.fenretec.common.ar.ui.ArFaceDataInfo;
import com.fenretec.common.ar.utils.BufferUtils;
import com.fenretec.common.ar.utils.Color;
import com.fenretec.common.util.Logger;
import com.fenretec.common.ar.utils.Vec3F;

import de.javagl.obj.Obj;
import de.javagl.obj.ObjData;
import de.javagl.obj.ObjReader;
import de.javagl.obj.ObjUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/*
    OBJ, Texture, Shader 관련 Renderer
*/

public class ObjectRendererForTarga {
  /**
   * Passed as the log tag to every ShaderUtil call and to checkGLError.
   */
  private static final String TAG = "ObjectRendererForTarga";

  // Shader names.
  private static final String VERTEX_SHADER_NAME = "shaders/PBR_IBL.vert";
  private static final String FRAGMENT_SHADER_NAME = "shaders/PBR_IBL.frag";

  /**
   * Replaces FRAGMENT_SHADER_NAME only when isHand is already true at the moment createOnGlThread
   * builds the PBR program.
   */
  private static final String FRAGMENT_SHADER_NAME_HAND = "shaders/PBR_IBL_HAND.frag";
  /**
   * Both create methods load this flat-color pair to draw the picking box.
   */
  private static final String VERTEX_COLOR_SHADER_NAME = "shaders/color_v.vert";
  private static final String FRAGMENT_COLOR_SHADER_NAME = "shaders/color_f.frag";

  /**
   * Only createOnGlThreadForGlass loads this pair.
   */
  private static final String VERTEX_GLASS_SHADER_NAME = "shaders/object_default2.vert";
  private static final String FRAGMENT_GLASS_SHADER_NAME = "shaders/object_default2.frag";

  /**
   * Position components per vertex, matching the three floats per vertex that ObjData.getVertices
   * returns.
   */
  private static final int COORDS_PER_VERTEX = 3;
  // Note: the last component must be zero to avoid applying the translational part of the matrix.
  private static final float[] LIGHT_DIRECTION = new float[]{0.250f, 0.866f, 0.433f, 0.0f};
  /**
   * Scratch result of multiplying LIGHT_DIRECTION by the model-view matrix; normalizeVec3 then
   * scales it to unit length in place.
   */
  private final float[] viewLightDirection = new float[4];

  private int radianceMapUniform;
  private int irradianceMapUniform;
  /**
   * Location of u_CameraPosition; every drawPBR variant fills it from CAMERA_POSITION, not from
   * the AR camera.
   */
  private int cameraPositionUniform;

  /**
   * Fixed eye position (0, 0, 3) sent to the PBR shader on every frame, whatever view matrix the
   * caller supplies.
   */
  private static Vec3F CAMERA_POSITION = new Vec3F(0.0f, 0.0f, 3.0f);
  /**
   * Four point lights; this count must match the four-element uniform location arrays and the loop
   * bound of 4 used in createOnGlThread and the drawPBR methods.
   */
  private static Vec3F LIGHT_POSITION[] = new Vec3F[]{
          new Vec3F(-10, 10, -10),
          new Vec3F(10, 10, -10),
          new Vec3F(-10, -10, -10),
          new Vec3F(10, -10, -10)
  };
  /**
   * Radiance per light, sent unclamped to u_LightColor[i]; the channels are far above 1.0, so the
   * shader receives them unscaled.
   */
  private static Vec3F LIGHT_COLOR[] = new Vec3F[]{
          new Vec3F(300, 300, 300),
          new Vec3F(300, 300, 300),
          new Vec3F(300, 300, 300),
          new Vec3F(300, 300, 300)
  };

  private int cameraTransitionUniform;

  /**
   * Element buffer of the glass path; createOnGlThread draws through the vertex array instead.
   */
  private int indexBufferId;

  /**
   * Number of 16-bit indices in the product mesh, set by loadObjFile or by the glass setup and
   * passed to every product glDrawElements call.
   */
  private int indexCount;
  /**
   * Attribute locations must be read before loadObjFile runs, because the vertex array records
   * them at creation time.
   */
  private int positionAttribute;
  private int texCoordsAttribute;
  private int textureUniform;

  /**
   * Byte offsets of each block in the glass path's single vertex buffer, which holds positions
   * first, then texture coordinates, with no interleaving.
   */
  private int verticesBaseAddress;
  private int texCoordsBaseAddress;
  private int normalsBaseAddress;

  // Shader location: model to world matrix.
  private int modelUniform;



  // Shader location: object transformation matrices.
  private int modelViewUniform;
  private int modelViewProjectionUniform;

  /**
   * Vertex buffer of the glass path, read by drawForGlass and the four-argument draw.
   */
  private int vertexBufferId;

  /**
   * Starts with four slots; createOnGlThreadForGlass replaces it with four names per texture
   * entry, and the four-argument draw binds slots 0 to 3.
   */
  private int[] textures = new int[4];

  private int textureUniformForNormal;
  private int textureUniformForMetallics;
  private int textureUniformForRoughness;

  /**
   * Receives the three floats of lightPosition in the four-argument draw.
   */
  private int lightPostitionParametersUniform;


  /**
   * Per-light locations of the indexed uniforms u_LightPosition[i] and u_LightColor[i], filled in
   * createOnGlThread.
   */
  private int lightPositionUniform[] = new int[4];
  private int lightColorUniform[] = new int[4];

  /**
   * All-zero vector that the three-argument draw passes on as the camera position.
   */
  private static final float[] DEFAULT_COLOR = new float[]{0f, 0f, 0f, 0f};

  /**
   * When null, drawForGlass draws without blending and keeps depth writes on.
   */
  private ObjectRenderer.BlendMode blendMode = null;


  // Temporary matrices allocated here to reduce number of allocations for each frame.
  private final float[] modelMatrix = new float[16];
  /**
   * Reused on every frame so that drawing allocates no matrices.
   */
  private final float[] modelViewMatrix = new float[16];
  private final float[] modelViewInverseMatrix = new float[16];
  private final float[] modelViewProjectionMatrix = new float[16];

  /**
   * Scaled earring transforms written by updateModelMatrixForEarring; drawPBRForEarring copies one
   * of them over modelMatrix before drawing.
   */
  private final float[] leftModelMatrix = new float[16];
  private final float[] rightModelMatrix = new float[16];

  /**
   * Filled by loadObjFile with the mesh data last uploaded through createOnGlThread.
   */
  public FloatBuffer vertices;
  public ShortBuffer indices;
  public FloatBuffer texCoords;

  public Bitmap mapTexture;

  /**
   * State of the picking program: the box mesh buffers, its index count, and the locations of its
   * MVP, color and transparency uniforms.
   */
  private int colorModelViewProjectionUniform;
  private int colorIndexCount;
  private int colorIndexBufferId;
  private int colorLightColorHandle;
  private int colorVertexBufferId;
  private int colorPositionAttribute;
  private int colorTransparencyHandle;
  /**
   * Rebuilt by each create method; the last one to run owns the program that the solid-color draws
   * use.
   */
  private int colorProgram;
  private int colorVerticesBaseAddress;

  private int projectionUniform;
  private int viewUniform;
  /**
   * Locations of u_selectFlag and u_categoryNum, set on every PBR draw from the selection flags
   * and mProductMeshId.
   */
  private int mSelectObjectUniform;
  private int mProductMeshIdUniform;

  private float ambient = 0.3f;
  private float diffuse = 1.0f;
  private float specular = 1.0f;
  private float specularPower = 6.0f;

  /**
   * Written by updateLightPostion and uploaded by the four-argument draw; it has exactly three
   * components.
   */
  public float[] lightPosition = new float[3];
  /**
   * Viewport size from setWindowSize; height turns a touch Y measured from the top into a GL row
   * measured from the bottom.
   */
  private int width = 0;
  private int height = 0;

  /**
   * Outcome of the most recent solid-color pick: true only when the pixel under a non-zero touch
   * carried this object's id code.
   */
  public boolean isSelectedMoment = false;
  /**
   * Set by the caller; drawPBR, drawPBRForNecklace and drawPBRForEarring send it as u_selectFlag 1
   * or 0, and drawPBRForFoot combines it with shoeFlag.
   */
  public boolean isSelected = false;

  /**
   * Set to true only at the end of createOnGlThread; until then every solid-color draw clears
   * isSelectedMoment and returns.
   */
  public boolean onCreateGL = false;

  /**
   * Sent unchanged to u_categoryNum on every PBR draw.
   */
  public int mProductMeshId = 1;

  /**
   * One entry per element of data.mArrArSubDataInfo, in the same order; the idx argument of the
   * draw methods indexes into it.
   */
  public ArrayList<Textures> textureList = new ArrayList<>();

  /**
   * Given texture ids only by the two-int constructor.
   */
  public CubeMapRenderer radianceRenderer = new CubeMapRenderer();
  public CubeMapRenderer irradianceRenderer = new CubeMapRenderer();
  /**
   * Set to the albedo texture of the first entry once createOnGlThread finishes.
   */
  public int textureForShadowId = -1;
  public int colorIndex = 0;
  public String name ="";

  /**
   * Must be set before createOnGlThread, because it selects the fragment shader when the program
   * is built.
   */
  public boolean isHand = false;

  public ArFaceDataInfo data;

  /**
   * Bitmaps and GL texture names for one variant; getCount reports 4, matching the albedo, normal,
   * metallic and roughness maps that the create methods load.
   */
  public class Textures {
    public int getCount() {
      return 4;
    }

    Bitmap albedoMap;
    Bitmap normalMap;
    Bitmap metallicMap;
    Bitmap roughnessMap;
    Bitmap aoMap;

    int albedoMapId;
    int normalMapId;
    int metallicMapId;
    int roughnessMapId;
    int aoMapId;
  }

  private static final float CUBE_SIZE = 1;
  private Obj colorCube;

  /**
   * Stores only the name; no GL work happens until a create method is called.
   */
  public ObjectRendererForTarga(String files) {
    this.name = files;
  }

  /**
   * Gives the two cube-map renderers existing texture ids; this constructor creates no GL objects
   * itself.
   */
  public ObjectRendererForTarga(int id1, int id2) {
    radianceRenderer.setTexId(id1);
    irradianceRenderer.setTexId(id2);
  }

  /**
   * Scales the first three components to unit length and leaves the fourth untouched; for example,
   * (3, 4, 0) has length 5 and becomes (0.6, 0.8, 0). A zero vector gives an infinite reciprocal
   * and NaN components.
   */
  private static void normalizeVec3(float[] v) {
    float reciprocalLength = 1.0f / (float) Math.sqrt((double) v[0] * v[0] + (double) v[1] * v[1] + (double) v[2] * v[2]);
    v[0] *= reciprocalLength;
    v[1] *= reciprocalLength;
    v[2] *= reciprocalLength;
  }

  /**
   * Uploads a mesh into one vertex array and returns its id; the attribute locations it enables
   * are the ones already read from the current PBR program.
   */
  private int loadObjFile(Context context, Obj obj) {

    // Makes each face a triangle and gives every vertex one index that addresses its position,
    // texture coordinate and normal together, which a single element buffer needs.
    Obj o = ObjUtils.convertToRenderable(obj);

    // Three indices per face, since every face is now a triangle.
    IntBuffer wideIndices = ObjData.getFaceVertexIndices(o, 3);
    vertices = ObjData.getVertices(o);
    texCoords = ObjData.getTexCoords(o, 2);
    FloatBuffer normals = ObjData.getNormals(o);

    // Narrows indices to 16 bits, two bytes each; GL reads them as unsigned, so the mesh must have
    // fewer than 65536 vertices.
    indices = ByteBuffer.allocateDirect(2 * wideIndices.limit()).order(ByteOrder.nativeOrder()).asShortBuffer();
    while (wideIndices.hasRemaining()) {
      indices.put((short) wideIndices.get());
    }
    // Moves the position back to 0 so that GL reads the buffer from its start.
    indices.rewind();

    final int buffers[] = new int[1];
    // Vertex arrays are an ES 3.0 feature; this object later records the attribute pointers and
    // the element buffer.
    GLES30.glGenVertexArrays(1, buffers, 0);

    final int vblo[] = new int[1];
    GLES30.glGenBuffers(1, vblo, 0);

    final int eblo[] = new int[1];
    GLES30.glGenBuffers(1, eblo, 0);

    // Byte sizes at four bytes per float; for example, 100 vertices give 1200 bytes of positions,
    // 800 of texture coordinates and 1200 of normals.
    int verticesSize = vertices.limit() * 4;
    int textureSize = texCoords.limit() * 4;
    int normalSize = normals.limit() * 4;

    int totalSize = 0 + verticesSize + textureSize + normalSize;

    GLES30.glBindVertexArray(buffers[0]);

    GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vblo[0]);
    // Allocates the whole store first, then fills three blocks back to back as positions, texture
    // coordinates and normals, so each attribute uses stride 0 and its block offset.
    GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, totalSize, null, GLES30.GL_STATIC_DRAW);
    GLES30.glBufferSubData(GLES30.GL_ARRAY_BUFFER, 0, vertices.limit() * 4, vertices);
    GLES30.glBufferSubData(GLES30.GL_ARRAY_BUFFER, verticesSize, texCoords.limit() * 4, texCoords);
    GLES30.glBufferSubData(GLES30.GL_ARRAY_BUFFER, verticesSize + textureSize, normals.limit() * 4, normals);

    indexCount = indices.limit();
    // The vertex array is still bound here, so it captures this element buffer, and drawPBR needs
    // no separate element binding.
    GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, eblo[0]);
    GLES30.glBufferData(GLES30.GL_ELEMENT_ARRAY_BUFFER, 2 * indexCount, indices, GLES30.GL_STATIC_DRAW);

    // Offsets follow the block layout above, for example texture coordinates at 1200 and normals
    // at 2000 in the 100-vertex case.
    GLES30.glEnableVertexAttribArray(positionAttribute);
    GLES30.glVertexAttribPointer(positionAttribute, 3, GLES30.GL_FLOAT, false, 0, 0);

    GLES30.glEnableVertexAttribArray(texCoordsAttribute);
    GLES30.glVertexAttribPointer(texCoordsAttribute, 2, GLES30.GL_FLOAT, false, 0, verticesSize);

    GLES30.glEnableVertexAttribArray(normalAttribute);
    GLES30.glVertexAttribPointer(normalAttribute, 3, GLES30.GL_FLOAT, false, 0, verticesSize + textureSize);

    // Unbinds the vertex array first; unbinding the element buffer while it was still bound would
    // detach that buffer from it.
    GLES30.glBindVertexArray(0);
    GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
    GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, 0);

    return buffers[0];
  }

  /**
   * Vertex array returned by loadObjFile, bound by every drawPBR variant.
   */
  private int vertexArrayId;

  /**
    ==================================================================================================
    함수명    : createOnGlThread

    기능 	   : obj, Texture 파일 ShortBufferd에 삽입
    파일명    : ObjectRendererForTarga.java    * /
  ==================================================================================================
  */
  public void createOnGlThread(Context context, String path, Obj obj, ArFaceDataInfo data) throws IOException {
    this.data = data;

    // Create shader program.
    final int vertexShader = ShaderUtil.loadGLShader(TAG, context, GLES30.GL_VERTEX_SHADER, VERTEX_COLOR_SHADER_NAME);
    // Loaded and linked by hand, unlike the PBR program, which uses buildShaderProgram.
    final int fragmentShader =  ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, FRAGMENT_COLOR_SHADER_NAME);

    colorProgram = GLES20. glCreateProgram();
    GLES20. glAttachShader(colorProgram, vertexShader);
    GLES20. glAttachShader(colorProgram, fragmentShader);
    GLES20. glLinkProgram(colorProgram);
    GLES20. glUseProgram(colorProgram);

    // Read shader location of attributes and uniforms.
    colorPositionAttribute = GLES20. glGetAttribLocation(colorProgram, "vertexPosition");
    colorModelViewProjectionUniform = GLES20. glGetUniformLocation(colorProgram, "u_mvpMatrix");
    colorLightColorHandle = GLES20. glGetUniformLocation(colorProgram, "u_lightColor");
    colorTransparencyHandle =  GLES20. glGetUniformLocation(colorProgram, "u_transparency");

    Obj colorObj;
    // Two product codes pick the touchBox2 model for their picking box; every other category uses
    // touchBox.
    if (data.mCategoryId.equals(ObjectRendererHandler.ProductCode.RP007.getCode()) || data.mCategoryId.equals(ObjectRendererHandler.ProductCode.RP006.getCode())) {
      colorObj = ObjReader.read(context.getAssets().open("models/touchBox2.obj"));
    } else {
      colorObj = ObjReader.read(context.getAssets().open("models/touchBox.obj"));
    }

    // Same conversion as in loadObjFile, but only positions are kept, because the flat-color
    // shader reads nothing else.
    Obj colorOBj = ObjUtils.convertToRenderable(colorObj);

    IntBuffer wideIndices = ObjData.getFaceVertexIndices(colorOBj, 3);
    FloatBuffer colorVertices = ObjData.getVertices(colorOBj);

    ShortBuffer colorIndices = ByteBuffer.allocateDirect(2 * wideIndices.limit()).order(ByteOrder.nativeOrder()).asShortBuffer();
    while (wideIndices.hasRemaining()) {
      colorIndices.put((short) wideIndices.get());
    }
    colorIndices.rewind();

    // One buffer for box positions and one for its indices; no vertex array is used, so each
    // solid-color draw sets the pointer again.
    final int buffers[] = new int[2];
    GLES20. glGenBuffers(2, buffers, 0);
    colorVertexBufferId = buffers[0];
    colorIndexBufferId = buffers[1];

    colorVerticesBaseAddress = 0;

    // Positions only, at four bytes per float.
    int totalboxSize = 0 + colorVertices.limit() * 4;

    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, colorVertexBufferId);
    GLES20. glBufferData(GLES20.GL_ARRAY_BUFFER, totalboxSize, null, GLES20.GL_STATIC_DRAW);
    GLES20. glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, colorVertices.limit() * 4, colorVertices);

    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    colorIndexCount = colorIndices.limit();
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, colorIndexBufferId);
    GLES20. glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, 2 * colorIndexCount, colorIndices, GLES20.GL_STATIC_DRAW);
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

    // Create shader program.
    if (isHand) {
      program = ShaderUtil.buildShaderProgram(TAG, context, VERTEX_SHADER_NAME, FRAGMENT_SHADER_NAME_HAND);
    } else {
      program = ShaderUtil.buildShaderProgram(TAG, context, VERTEX_SHADER_NAME, FRAGMENT_SHADER_NAME);
    }
    // Makes program current, so that the glUniform1i sampler assignments below apply to it and not
    // to colorProgram.
    GLES30.glUseProgram(program);

    // Read shader location of attributes and uniforms.
    positionAttribute = GLES30.glGetAttribLocation(program, "a_Position");
    texCoordsAttribute = GLES30.glGetAttribLocation(program, "a_TexCoords");
    normalAttribute = GLES30.glGetAttribLocation(program, "a_Normal");
    projectionUniform = GLES30.glGetUniformLocation(program, "u_Projection");
    viewUniform = GLES30.glGetUniformLocation(program, "u_View");
    modelUniform = GLES30.glGetUniformLocation(program, "u_Model");

    // Bind sampler uniforms to texture units.
    GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "u_AlbedoMap"), 0);
    GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "u_NormalMap"), 1);
    GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "u_MetallicMap"), 2);
    GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "u_RoughnessMap"), 3);
    GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "u_AoMap"), 4);

    GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "u_IrradianceMap"), 5);
    GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "u_PrefilterMap"), 6);
    GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "u_BrdfLUT"), 7);

    // Builds indexed names such as u_LightPosition[2], one location per light.
    for (int i = 0; i < 4; ++i) {
      lightPositionUniform[i] = GLES30.glGetUniformLocation(program, "u_LightPosition[" + i + "]");
      lightColorUniform[i] = GLES30.glGetUniformLocation(program, "u_LightColor[" + i + "]");
    }

    cameraPositionUniform = GLES20.glGetUniformLocation(program, "u_CameraPosition");
    mSelectObjectUniform = GLES30.glGetUniformLocation(program, "u_selectFlag");
    mProductMeshIdUniform = GLES30.glGetUniformLocation(program, "u_categoryNum");

    // Runs after the attribute locations are known; the returned vertex array holds them.
    vertexArrayId = loadObjFile(context, obj);

    // File names are appended directly to path, so path must already end with a separator.
    for (int i = 0; i < data.mArrArSubDataInfo.size(); i++) {
      ObjectRendererForTarga.Textures texture = new ObjectRendererForTarga.Textures();
      // An IOException leaves the failing map and every later map of this entry null, but the
      // entry is still added, so textureList keeps its alignment with the sub-data list.
      try {
        InputStream streamAlbedo = new FileInputStream(path + data.mArrArSubDataInfo.get(i).mDefuseTxtFileName);
        // Albedo goes through TargaReader; the normal, metallic and roughness maps go through
        // BitmapFactory.
        texture.albedoMap = TargaReader.getImage(streamAlbedo);
        streamAlbedo.close();

        InputStream streamNormal = new FileInputStream(path + data.mArrArSubDataInfo.get(i).mNormalTxtFileName);
        InputStream streamMetallic = new FileInputStream(path + data.mArrArSubDataInfo.get(i).mMetalTxtFileName);
        InputStream streamRoughness = new FileInputStream(path + data.mArrArSubDataInfo.get(i).mRoughnessTxtFileName);

        texture.normalMap = BitmapFactory.decodeStream(streamNormal);
        streamNormal.close();
        texture.metallicMap = BitmapFactory.decodeStream(streamMetallic);
        streamMetallic.close();

        texture.roughnessMap = BitmapFactory.decodeStream(streamRoughness);
        streamRoughness.close();
      } catch (IOException e) {
      }

      textureList.add(texture);
    }

    // GL textures are created in a second pass, once every bitmap for every entry has been read.
    for (int i = 0; i < textureList.size(); i++) {
      textureList.get(i).albedoMapId = ShaderUtil.loadTexture(context, textureList.get(i).albedoMap);
      textureList.get(i).normalMapId = ShaderUtil.loadTexture(context, textureList.get(i).normalMap);
      textureList.get(i).metallicMapId = ShaderUtil.loadTexture(context, textureList.get(i).metallicMap);
      textureList.get(i).roughnessMapId = ShaderUtil.loadTexture(context, textureList.get(i).roughnessMap);
    }

    // Places the picking box at the origin until an update method sets its transform.
    Matrix.setIdentityM(colorModelMatrix, 0);
    // From here on, the solid-color draws take effect instead of returning early.
    onCreateGL = true;
    // Uses entry 0, so an empty sub-data list throws IndexOutOfBoundsException at this point.
    textureForShadowId = textureList.get(0).albedoMapId;
  }

  /**
     ==================================================================================================
     함수명    : createOnGlThreadForGlass

     기능 	   : 렌더러 쉐이더 설정 (안경)
     파일명    : ObjectRendererForTarga.java    * /
   ==================================================================================================
   */
  @Deprecated
  public void createOnGlThreadForGlass(Context context, String path, Obj obj, ArFaceDataInfo data) throws IOException {
    // Builds a program without vertex arrays that uses positions and texture coordinates, creates
    // mipmapped textures by hand, and rebuilds the picking program with touchBox. It never sets
    // onCreateGL, so after this setup alone the solid-color draws still return early.
    this.data = data;

    // Create shader program.
    final int vertexShader =
        ShaderUtil.loadGLShader(TAG, context, GLES20.GL_VERTEX_SHADER, VERTEX_GLASS_SHADER_NAME);
    final int fragmentShader =
        ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, FRAGMENT_GLASS_SHADER_NAME);

    program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, vertexShader);
    GLES20.glAttachShader(program, fragmentShader);
    GLES20.glLinkProgram(program);
    GLES20.glUseProgram(program);

    // Read shader location of attributes and uniforms.
    modelViewProjectionUniform = GLES20.glGetUniformLocation(program, "u_ModelViewProjection");
    positionAttribute = GLES20.glGetAttribLocation(program, "a_Position");
    texCoordsAttribute = GLES20.glGetAttribLocation(program, "a_TexCoord");
    textureUniform = GLES20.glGetUniformLocation(program, "u_Texture");

    // Same triangulation and single-index conversion as in loadObjFile.
    Obj o = ObjUtils.convertToRenderable(obj);

    IntBuffer wideIndices = ObjData.getFaceVertexIndices(o, 3);
    FloatBuffer vertices = ObjData.getVertices(o);
    FloatBuffer texCoords = ObjData.getTexCoords(o, 2);

    // Narrows indices to 16-bit values, so this mesh, too, must have fewer than 65536 vertices.
    ShortBuffer indices = ByteBuffer.allocateDirect(2 * wideIndices.limit()).order(ByteOrder.nativeOrder()).asShortBuffer();
    while (wideIndices.hasRemaining()) {
      indices.put((short) wideIndices.get());
    }
    indices.rewind();

    // Separate buffers for vertex data and indices; drawForGlass binds both on every frame.
    final int buffers[] = new int[2];
    GLES20.glGenBuffers(2, buffers, 0);
    vertexBufferId = buffers[0];
    indexBufferId = buffers[1];

    // Offsets in bytes; for example, 100 vertices give texCoordsBaseAddress 1200, and 200
    // texture-coordinate floats give normalsBaseAddress 2000, which is also the allocated size.
    verticesBaseAddress = 0;

    texCoordsBaseAddress = verticesBaseAddress + 4 * vertices.limit();
    normalsBaseAddress = texCoordsBaseAddress + 4 * texCoords.limit();
    final int totalSize = normalsBaseAddress;

    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
    Matrix.setIdentityM(modelMatrix, 0);

    GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, totalSize, null, GLES20.GL_STATIC_DRAW);
    GLES20.glBufferSubData(
        GLES20.GL_ARRAY_BUFFER, verticesBaseAddress, 4 * vertices.limit(), vertices);
    GLES20.glBufferSubData(
        GLES20.GL_ARRAY_BUFFER, texCoordsBaseAddress, 4 * texCoords.limit(), texCoords);

    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    Matrix.setIdentityM(modelMatrix, 0);

    indexCount = indices.limit();
    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
    GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, 2 * indexCount, indices, GLES20.GL_STATIC_DRAW);
    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    Matrix.setIdentityM(modelMatrix, 0);

    // Reads the same four maps per entry as createOnGlThread; an IOException leaves the failing
    // map and all later maps of that entry null.
    for (int i = 0; i < data.mArrArSubDataInfo.size(); i++) {
      ObjectRendererForTarga.Textures texture = new ObjectRendererForTarga.Textures();
      try {
        InputStream streamAlbedo =
            new FileInputStream(path + data.mArrArSubDataInfo.get(i).mDefuseTxtFileName);
        Bitmap albedo = TargaReader.getImage(streamAlbedo);
        texture.albedoMap = albedo;

        InputStream streamNormal =
            new FileInputStream(path + data.mArrArSubDataInfo.get(i).mNormalTxtFileName);
        Bitmap normal = BitmapFactory.decodeStream(streamNormal);
        texture.normalMap = normal;

        InputStream streamMetallic =
            new FileInputStream(path + data.mArrArSubDataInfo.get(i).mMetalTxtFileName);
        Bitmap metallic = BitmapFactory.decodeStream(streamMetallic);
        texture.metallicMap = metallic;

        InputStream streamRoughness =
            new FileInputStream(path + data.mArrArSubDataInfo.get(i).mRoughnessTxtFileName);
        Bitmap roughness = BitmapFactory.decodeStream(streamRoughness);
        texture.roughnessMap = roughness;
      } catch (IOException e) {
      }

      textureList.add(texture);
    }

    // Four names per entry; for example, three entries give twelve slots.
    textures = new int[textureList.size() * 4];
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

    // Any exception during upload, such as a null bitmap, is reported through the activity, so
    // context must be a BaseArActivity.
    try {
      for (int i = 0; i < textureList.size(); i++) {
        // Fills all textures.length slots with fresh names on each pass; entry i takes its four
        // from slots i*4 to i*4+3 of that fill.
        GLES20.glGenTextures(textures.length, textures, 0);
        // Each entry owns four consecutive texture names.
        textureList.get(i).albedoMapId = textures[i * 4];
        textureList.get(i).normalMapId = textures[i * 4 + 1];
        textureList.get(i).metallicMapId = textures[i * 4 + 2];
        textureList.get(i).roughnessMapId = textures[i * 4 + 3];

        // The minification filter samples mipmaps, so glGenerateMipmap must follow the upload, or
        // the texture would be incomplete.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureList.get(i).albedoMapId);
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Uploads level 0 from the bitmap, using the bitmap's own format and size.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, textureList.get(i).albedoMap, 0);
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureList.get(i).normalMapId);
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, textureList.get(i).normalMap, 0);
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureList.get(i).metallicMapId);
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, textureList.get(i).metallicMap, 0);
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureList.get(i).roughnessMapId);
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, textureList.get(i).roughnessMap, 0);
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
      }
    } catch (Exception e) {
      ((BaseArActivity) context).responseFailErrorMessage();
    }

    // Rebuilds the picking program in the same way as createOnGlThread, but always with touchBox.
    final int VertexShader = ShaderUtil.loadGLShader(TAG, context, GLES30.GL_VERTEX_SHADER, VERTEX_COLOR_SHADER_NAME);
    final int FragmentShader =  ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, FRAGMENT_COLOR_SHADER_NAME);

    colorProgram = GLES20. glCreateProgram();
    GLES20. glAttachShader(colorProgram, VertexShader);
    GLES20. glAttachShader(colorProgram, FragmentShader);
    GLES20. glLinkProgram(colorProgram);
    GLES20. glUseProgram(colorProgram);

    // Read shader location of attributes and uniforms.
    colorPositionAttribute = GLES20. glGetAttribLocation(colorProgram, "vertexPosition");
    colorModelViewProjectionUniform = GLES20. glGetUniformLocation(colorProgram, "u_mvpMatrix");
    colorLightColorHandle = GLES20. glGetUniformLocation(colorProgram, "u_lightColor");
    colorTransparencyHandle =  GLES20. glGetUniformLocation(colorProgram, "u_transparency");

    // The glass path ignores the product category and always uses this box.
    Obj colorObj = ObjReader.read(context.getAssets().open("models/touchBox.obj"));

    Obj o3 = ObjUtils.convertToRenderable(colorObj);

    IntBuffer wideIndices3 = ObjData.getFaceVertexIndices(o3, 3);
    FloatBuffer colorVertices = ObjData.getVertices(o3);

    ShortBuffer colorIndices = ByteBuffer.allocateDirect(2 * wideIndices3.limit()).order(ByteOrder.nativeOrder()).asShortBuffer();
    while (wideIndices3.hasRemaining()) {
      colorIndices.put((short) wideIndices3.get());
    }
    colorIndices.rewind();

    // Replaces the picking buffer ids that an earlier create call may have set.
    final int buffers3[] = new int[2];
    GLES20. glGenBuffers(2, buffers3, 0);
    colorVertexBufferId = buffers3[0];
    colorIndexBufferId = buffers3[1];

    colorVerticesBaseAddress = 0;

    int totalboxSize = 0 + colorVertices.limit() * 4;

    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, colorVertexBufferId);
    GLES20. glBufferData(GLES20.GL_ARRAY_BUFFER, totalboxSize, null, GLES20.GL_STATIC_DRAW);
    GLES20. glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, colorVertices.limit() * 4, colorVertices);

    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    colorIndexCount = colorIndices.limit();
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, colorIndexBufferId);
    GLES20. glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, 2 * colorIndexCount, colorIndices, GLES20.GL_STATIC_DRAW);
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

    // Places the picking box at the origin until an update method sets its transform.
    Matrix.setIdentityM(colorModelMatrix, 0);
  }

  /**
   * Passes DEFAULT_COLOR on as the camera position argument.
   */
  public void draw(float[] cameraView, float[] camerPerspective, float[] lightIntensity) {
    draw(cameraView, camerPerspective, lightIntensity, DEFAULT_COLOR);
  }

  /**
   * Copies each value in order into the three-slot array; an input longer than three throws
   * ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining slots unchanged.
   */
  public void updateLightPostion(float[] lightPosition) {
    int i = 0;
    for (float value : lightPosition) {
      this.lightPosition[i] = value;
      i++;
    }
  }

  /**
   * Post-multiplies a translation, so the offset is in the model's local frame: if modelMatrix
   * already scales by 2, then x = 0.1 moves the model by 0.2 in the parent frame.
   */
  public void updateTransitionMatrix(float x, float y) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[12] = x;
    resultMatrix_[13] = y;
    resultMatrix_[15] = 1;
    Matrix.multiplyMM(modelMatrix, 0, modelMatrix, 0, resultMatrix_, 0);
  }

  /**
   * Replaces modelMatrix with the given matrix times scale(-n, n, n); for example, n = 0.5 gives
   * the diagonal (-0.5, 0.5, 0.5, 1), which mirrors X.
   */
  public void updateModelMatrix(float[] modelMatrix_, float n) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = -1 * n;
    resultMatrix_[5] = n;
    resultMatrix_[10] = n;
    Matrix.multiplyMM(modelMatrix, 0, modelMatrix_, 0, resultMatrix_, 0);
  }

  /**
   * Applies the same mirrored scale to both earring matrices, which drawPBRForEarring later picks
   * from.
   */
  public void updateModelMatrixForEarring(float[] leftMatrix, float[] rightMatrix, float n) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = -1 * n;
    resultMatrix_[5] = n;
    resultMatrix_[10] = n;
    Matrix.multiplyMM(leftModelMatrix, 0, leftMatrix, 0, resultMatrix_, 0);
    Matrix.multiplyMM(rightModelMatrix, 0, rightMatrix, 0, resultMatrix_, 0);
  }

  /**
   * Same as updateModelMatrix but without the X mirror; n = 2 doubles all three axes.
   */
  public void updateHandModelMatrix(float[] modelMatrix_, float n) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = n;
    resultMatrix_[5] = n;
    resultMatrix_[10] = n;
    Matrix.multiplyMM(modelMatrix, 0, modelMatrix_, 0, resultMatrix_, 0);
  }

  /**
   * Scales the picking box in X and Y only and keeps its depth at the given matrix's scale.
   */
  public void updateHandColorModelMatrix(float[] modelMatrix_, float n) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = n * 1;
    resultMatrix_[5] = n * 1;
    resultMatrix_[10] = 1;
    Matrix.multiplyMM(colorModelMatrix, 0, modelMatrix_, 0, resultMatrix_, 0);
  }

  /**
   * Stretches the picking box 60 times along Z; for example, n = 0.01 gives 0.01, 0.01 and 0.6.
   */
  public void updateFootColorPickerMatrix(float[] modelMatrix_, float n) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = n;
    resultMatrix_[5] = n;
    resultMatrix_[10] = n * 60;
    Matrix.multiplyMM(colorModelMatrix, 0, modelMatrix_, 0, resultMatrix_, 0);
  }

  /**
   * Replaces colorModelMatrix with the given matrix under a uniform scale by n and no mirror.
   */
  public void updateColorPickerMatrix(float[] modelMatrix_, float n) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = n;
    resultMatrix_[5] = n;
    resultMatrix_[10] = n;
    Matrix.multiplyMM(colorModelMatrix, 0, modelMatrix_, 0, resultMatrix_, 0);
  }

  /**
   * Triples the box height, then lowers its translation by 0.1 after the multiply, so the shift is
   * in parent units and is not scaled by n.
   */
  public void updateColorPickerMatrixForNecklace(float[] modelMatrix_, float n) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = n;
    resultMatrix_[5] = n * 3;
    resultMatrix_[10] = n;
    Matrix.multiplyMM(colorModelMatrix, 0, modelMatrix_, 0, resultMatrix_, 0);
    float localHeightCompensation = 0.1f;
    colorModelMatrix[13] -= localHeightCompensation;
  }

  /**
   * Writes the two side matrices that drawSolidColorForEarring copies into colorModelMatrix.
   */
  public void updateColorPickerForEarring(float[] leftMatrix, float[] rightMatrix, float n) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = n;
    resultMatrix_[5] = n;
    resultMatrix_[10] = n;
    Matrix.multiplyMM(colorLeftModelMatrix, 0, leftMatrix, 0, resultMatrix_, 0);
    Matrix.multiplyMM(colorRightModelMatrix, 0, rightMatrix, 0, resultMatrix_, 0);
  }

  /**
   * Post-multiplied like updateTransitionMatrix, so the offset is scaled by the box's current
   * transform.
   */
  public void updateColorTransitionMatrix(float x, float y) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[12] = x;
    resultMatrix_[13] = y;
    resultMatrix_[15] = 1;
    Matrix.multiplyMM(colorModelMatrix, 0, colorModelMatrix, 0, resultMatrix_, 0);
  }

  /**
     ==================================================================================================
     함수명    : updateWitchColorModelMatrix

     기능 	   : 마녀 모자 클러스터링
     파일명    : ObjectRendererForTarga.java    * /
   ==================================================================================================
   */
  public void updateWitchColorModelMatrix(float[] modelMatrix_, float x, float y) {
    // Replaces colorModelMatrix with the given matrix scaled by x and y, leaving Z unscaled.
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = x * 1;
    resultMatrix_[5] = y * 1;
    resultMatrix_[10] = 1;
    Matrix.multiplyMM(colorModelMatrix, 0, modelMatrix_, 0, resultMatrix_, 0);
  }

  /**
   * Scales X by 10n and Y and Z by 50n; for example, n = 0.01 gives 0.1, 0.5 and 0.5.
   */
  public void updateWitchColorModelMatrix(float[] modelMatrix_, float n) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = n * 1 * 10;
    resultMatrix_[5] = n * 1 * 50;
    resultMatrix_[10] = n * 1 * 50;
    Matrix.multiplyMM(colorModelMatrix, 0, modelMatrix_, 0, resultMatrix_, 0);
  }

  /**
   * Unlike the other overloads, this one scales the existing colorModelMatrix, so repeated calls
   * compound: two calls with x = 2 give 4.
   */
  public void updateWitchColorModelMatrix(float x, float y) {
    float[] resultMatrix_ = new float[16];
    Matrix.setIdentityM(resultMatrix_, 0);
    resultMatrix_[0] = x * 1;
    resultMatrix_[5] = y * 1;
    resultMatrix_[10] = 1;
    Matrix.multiplyMM(colorModelMatrix, 0, colorModelMatrix, 0, resultMatrix_, 0);
  }

  /**
   * Scales modelMatrix in place, then resets the scale to identity so that the second multiply
   * copies the scaled model matrix into colorModelMatrix.
   */
  public void updateModelMatrix(float scaleFactor) {
    float[] scaleMatrix = new float[16];
    Matrix.setIdentityM(scaleMatrix, 0);
    scaleMatrix[0] = scaleFactor;
    scaleMatrix[5] = scaleFactor;
    scaleMatrix[10] = scaleFactor;
    Matrix.multiplyMM(modelMatrix, 0, modelMatrix, 0, scaleMatrix, 0);

    scaleMatrix[0] = 1;
    scaleMatrix[5] = 1;
    scaleMatrix[10] = 1;
    Matrix.multiplyMM(colorModelMatrix, 0, modelMatrix, 0, scaleMatrix, 0);
  }

  /**
   * Draws the picking box in a red shade that encodes targetObjectId + 1, reads back the touched
   * pixel, and sets isSelectedMoment; the box must be drawn into the framebuffer that glReadPixels
   * reads.
   */
  public void drawFootSolidColor(float[] lightIntensity, float[] camerPerspective, float touchX, float touchY, int targetObjectId) {
    if(!onCreateGL) {
      isSelectedMoment = false;
      return;
    }
    float[] backgroundColor = new float[16];
    float[] result = new float[16];
    float[] projection = new float[16];
    System.arraycopy(colorModelMatrix, 0, backgroundColor, 0, 16);
    // Adds 1 so that id 0 never shares the red value 0; for example, id 2 draws red 3/255 and
    // reads back byte 3. Ids above 254 cannot be encoded in one byte.
    float selectColor = targetObjectId + 1;
    Color color = Color.get(selectColor/255f, 0f, 0f, 1f);

    // The first matrix argument ends up leftmost, so the final matrix is first * second *
    // colorModelMatrix, and callers must pass them in that order.
    Matrix.multiplyMM(result, 0, camerPerspective, 0, backgroundColor, 0);
    Matrix.multiplyMM(projection, 0, lightIntensity, 0, result, 0);

    GLES20. glUseProgram(colorProgram);

    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, colorVertexBufferId);
    // The pointer captures the bound buffer, so unbinding right after does not affect the draw.
    GLES20. glVertexAttribPointer(
        colorPositionAttribute,
        COORDS_PER_VERTEX,
        GLES20.GL_FLOAT,
        false,
        0,
        colorVerticesBaseAddress);
    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    GLES20. glUniformMatrix4fv(colorModelViewProjectionUniform, 1, false, projection, 0);
    GLES20. glEnableVertexAttribArray(colorPositionAttribute);

    color.setGLColor(colorLightColorHandle).setGLTransparency(colorTransparencyHandle);
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, colorIndexBufferId);
    GLES20. glDrawElements(GLES20.GL_TRIANGLES, colorIndexCount, GLES20.GL_UNSIGNED_SHORT, 0);
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

    GLES20. glDisableVertexAttribArray(colorPositionAttribute);

    // GL rows count up from the bottom; for example, with height 1920, touchY 100 reads row 1820.
    int selectedColor = getTouchedObjectId((int) touchX, (int) ((double) height - touchY));

    if (touchX > 0) {
      Logger.w("touchtest", "selectObjectId: " + selectedColor + " | " + selectColor + " Touch X : " + (int) touchX + " Touch Y : " + (int) (height-touchY));
    }
    // A zero in either coordinate means no touch, so no selection is made even if the colors
    // match.
    if (selectedColor == selectColor && touchX != 0 && touchY != 0) {
      Logger.w("touchtest", "selectObjectId: " + selectedColor + " | " + selectColor + " Touch X : " + (int) touchX + " Touch Y : " + (int) touchY);
      isSelectedMoment = true;
    } else {
      isSelectedMoment = false;
    }
  }



//  안경 텍스처 병합한 코드
  public void drawForGlass(float[] cameraView, float[] camerPerspective, float[] lightIntensity, float[] cameraPosition, int idx) {
    // Uses perspective * view * model and sends only the combined matrix to the glass shader.
    Matrix.multiplyMM(modelViewMatrix, 0, cameraView, 0, modelMatrix, 0);
    Matrix.multiplyMM(modelViewProjectionMatrix, 0, camerPerspective, 0, modelViewMatrix, 0);

    GLES20.glUseProgram(program);

    Matrix.multiplyMV(viewLightDirection, 0, modelViewMatrix, 0, LIGHT_DIRECTION, 0);
    normalizeVec3(viewLightDirection);

    // The albedo of entry idx goes on unit 1, and u_Texture is pointed at that unit.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureList.get(idx).albedoMapId);
    GLES20.glUniform1i(textureUniform, 1);

    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);

    GLES20.glVertexAttribPointer(positionAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, verticesBaseAddress);
    GLES20.glVertexAttribPointer(normalAttribute, 3, GLES20.GL_FLOAT, false, 0, normalsBaseAddress);
    GLES20.glVertexAttribPointer(texCoordsAttribute, 2, GLES20.GL_FLOAT, false, 0, texCoordsBaseAddress);
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    GLES20.glUniformMatrix4fv(modelViewProjectionUniform, 1, false, modelViewProjectionMatrix, 0);

    GLES20.glEnableVertexAttribArray(positionAttribute);
    GLES20.glEnableVertexAttribArray(texCoordsAttribute);

    // Depth writes stop while blending; Shadow darkens the destination by the source alpha, and
    // Grid uses standard source-over alpha blending.
    if (blendMode != null) {
      GLES20.glDepthMask(false);
      GLES20.glEnable(GLES20.GL_BLEND);
      switch (blendMode) {
        case Shadow:
          GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA);
          break;
        case Grid:
          GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
          break;
        default:
          break;
      }
    }


    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
    GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

    // Restores blending and depth writes, so later draws are not affected.
    if (blendMode != null) {
      GLES20.glDisable(GLES20.GL_BLEND);
      GLES20.glDepthMask(true);
    }
    GLES20.glDisableVertexAttribArray(positionAttribute);
    GLES20.glDisableVertexAttribArray(texCoordsAttribute);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

  }

  /**
   * Shared by the PBR and glass paths; whichever create method ran last owns it.
   */
  private int program;

  private int textureUniformForMapTexture;



  private int normalAttribute;


  /**
   * Transform of the picking box; it is all zeros until a create method sets it to identity.
   */
  private final float[] colorModelMatrix = new float[16];
  private final float[] colorLeftModelMatrix = new float[16];
  private final float[] colorRightModelMatrix = new float[16];


  /**
   * Returns the live array, not a copy, so a caller's writes change the next draw.
   */
  public float[] getModelMatrix() {
    return modelMatrix;
  }

  /**
   * Returns the live array, so a caller's edits move the picking box directly.
   */
  public float[] getColorModelMatrix() {
    return colorModelMatrix;
  }

  public void setMaterialProperties(float ambient, float diffuse, float specular, float specularPower) {
    this.ambient = ambient;
    this.diffuse = diffuse;
    this.specular = specular;
    this.specularPower = specularPower;
  }

  /**
   * Must be called before a flipped pick; with the default height 0, a touch at Y = 100 would read
   * row -100.
   */
  public void setWindowSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Binds slots 0 to 3 of textures to units 1 to 4 whatever the texture entry, then draws through
   * the glass path's buffers.
   */
  public void draw(float[] cameraView, float[] camerPerspective, float[] lightIntensity, float[] cameraPosition) {
    Matrix.multiplyMM(modelViewMatrix, 0, cameraView, 0, modelMatrix, 0);
    Matrix.multiplyMM(modelViewProjectionMatrix, 0, camerPerspective, 0, modelViewMatrix, 0);

    GLES20.glUseProgram(program);

    Matrix.multiplyMV(viewLightDirection, 0, modelViewMatrix, 0, LIGHT_DIRECTION, 0);
    normalizeVec3(viewLightDirection);

    GLES20.glUniform3fv(cameraTransitionUniform, 1, cameraPosition, 0);
    GLES20.glUniform3f(lightPostitionParametersUniform, lightPosition[0], lightPosition[1], lightPosition[2]);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
    GLES20.glUniform1i(textureUniform, 1);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
    GLES20.glUniform1i(textureUniformForNormal, 2);


    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[2]);
    GLES20.glUniform1i(textureUniformForMetallics, 3);

    GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[3]);
    GLES20.glUniform1i(textureUniformForRoughness, 4);

    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);

    GLES20.glVertexAttribPointer(positionAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, verticesBaseAddress);
    GLES20.glVertexAttribPointer(normalAttribute, 3, GLES20.GL_FLOAT, false, 0, normalsBaseAddress);
    GLES20.glVertexAttribPointer(texCoordsAttribute, 2, GLES20.GL_FLOAT, false, 0, texCoordsBaseAddress);
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    GLES20.glUniformMatrix4fv(modelViewUniform, 1, false, modelViewMatrix, 0);
    GLES20.glUniformMatrix4fv(modelViewProjectionUniform, 1, false, modelViewProjectionMatrix, 0);

    GLES20.glEnableVertexAttribArray(positionAttribute);
    GLES20.glEnableVertexAttribArray(texCoordsAttribute);
    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
    GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    GLES20.glDisableVertexAttribArray(positionAttribute);
    GLES20.glDisableVertexAttribArray(texCoordsAttribute);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    ShaderUtil.checkGLError(TAG, "After draw");
  }

  /**
   * With type true, touchY is used as a GL row unchanged and a pixel is read only when touchX > 0;
   * otherwise Y is flipped by height, as in drawFootSolidColor.
   */
  public void drawSolidColor(float[] lightIntensity, float[] camerPerspective, float touchX, float touchY, int targetObjectId, boolean type) {
    if(!onCreateGL) {
      isSelectedMoment = false;
      return;
    }

    float[] backgroundColor = new float[16];
    float[] result = new float[16];
    float[] projection = new float[16];
    System.arraycopy(colorModelMatrix, 0, backgroundColor, 0, 16);
    float selectColor = targetObjectId + 1;
    Color color = Color.get(selectColor/255f, 0f, 0f, 1f);

    Matrix.multiplyMM(result, 0, camerPerspective, 0, backgroundColor, 0);
    Matrix.multiplyMM(projection, 0, lightIntensity, 0, result, 0);

    GLES20. glUseProgram(colorProgram);

    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, colorVertexBufferId);
    GLES20. glVertexAttribPointer(
        colorPositionAttribute,
        COORDS_PER_VERTEX,
        GLES20.GL_FLOAT,
        false,
        0,
        colorVerticesBaseAddress);
    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    GLES20. glUniformMatrix4fv(colorModelViewProjectionUniform, 1, false, projection, 0);
    GLES20. glEnableVertexAttribArray(colorPositionAttribute);

    color.setGLColor(colorLightColorHandle).setGLTransparency(colorTransparencyHandle);
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, colorIndexBufferId);
    GLES20. glDrawElements(GLES20.GL_TRIANGLES, colorIndexCount, GLES20.GL_UNSIGNED_SHORT, 0);
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    GLES20. glDisableVertexAttribArray(colorPositionAttribute);

    // A value of 0 never matches selectColor, which is at least 1, so a skipped read cannot
    // select.
    int selectedColor = 0;
    if (type) {
      if (touchX > 0 ) {
        selectedColor = getTouchedObjectId((int) touchX, (int) touchY);
        Logger.w("touchtest2", " Touch X : " + (int) touchX + " Touch Y : " + (int) (touchY) + " selectObjectId : " + selectedColor);
      }
    } else {
      selectedColor = getTouchedObjectId((int) touchX, (int) ((double) height - touchY));
    }
    if (touchX > 0) {
      Logger.w("touchtest", "selectObjectId: " + selectedColor + " | " + selectColor + " Touch X : " + (int) touchX + " Touch Y : " + (int) (height-touchY));
    }
    if (selectedColor == selectColor && touchX != 0 && touchY != 0) {
      Logger.w("touchtest", "selectObjectId: " + selectedColor + " | " + selectColor + " Touch X : " + (int) touchX + " Touch Y : " + (int) touchY);
      isSelectedMoment = true;
    } else {
      isSelectedMoment = false;
    }
  }

  /**
   * Overwrites colorModelMatrix with the chosen side, so the shared matrix afterwards holds
   * whichever side was drawn last.
   */
  public void drawSolidColorForEarring(float[] lightIntensity, float[] camerPerspective, float touchX, float touchY, int targetObjectId, boolean isLeft) {
    if(!onCreateGL) {
      isSelectedMoment = false;
      return;
    }

    if(isLeft) {
      System.arraycopy(colorLeftModelMatrix, 0, colorModelMatrix, 0, 16);
    } else  {
      System.arraycopy(colorRightModelMatrix, 0, colorModelMatrix, 0, 16);
    }


    float[] backgroundColor = new float[16];
    float[] result = new float[16];
    float[] projection = new float[16];
    System.arraycopy(colorModelMatrix, 0, backgroundColor, 0, 16);
    float selectColor = targetObjectId + 1;
    Color color = Color.get(selectColor/255f, 0f, 0f, 1f);

    Matrix.multiplyMM(result, 0, camerPerspective, 0, backgroundColor, 0);
    Matrix.multiplyMM(projection, 0, lightIntensity, 0, result, 0);

    GLES20. glUseProgram(colorProgram);

    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, colorVertexBufferId);
    GLES20. glVertexAttribPointer(
        colorPositionAttribute,
        COORDS_PER_VERTEX,
        GLES20.GL_FLOAT,
        false,
        0,
        colorVerticesBaseAddress);
    GLES20. glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

    GLES20. glUniformMatrix4fv(colorModelViewProjectionUniform, 1, false, projection, 0);
    GLES20. glEnableVertexAttribArray(colorPositionAttribute);

    color.setGLColor(colorLightColorHandle).setGLTransparency(colorTransparencyHandle);
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, colorIndexBufferId);
    GLES20. glDrawElements(GLES20.GL_TRIANGLES, colorIndexCount, GLES20.GL_UNSIGNED_SHORT, 0);
    GLES20. glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    GLES20. glDisableVertexAttribArray(colorPositionAttribute);


    int selectedColor = getTouchedObjectId((int) touchX, (int) ((double) height - touchY));
    if (touchX > 0) {
      Logger.w("touchtest", "selectObjectId: " + selectedColor + " | " + selectColor + " Touch X : " + (int) touchX + " Touch Y : " + (int) (height-touchY));
    }
    if (selectedColor == selectColor && touchX != 0 && touchY != 0) {
      Logger.w("touchtest", "selectObjectId: " + selectedColor + " | " + selectColor + " Touch X : " + (int) touchX + " Touch Y : " + (int) (height-touchY));
      isSelectedMoment = true;
    } else {
      isSelectedMoment = false;
    }
  }

  /**
   * Reads one RGBA pixel and returns its red byte; masking with 0xFF keeps the range 0 to 255, so
   * a byte of -1 becomes 255.
   */
  public int getTouchedObjectId(int x, int y) {
    ByteBuffer b = BufferUtils.createDirectByteBuffer(4);
    GLES20.glReadPixels(x, y, 1, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, b);
    byte[] buf = BufferUtils.byteBufferToByteArray(b);
    int touchedObjectId = (int) (buf[0] & 0xFF);
    return touchedObjectId;
  }

  public void setBlendMode(ObjectRenderer.BlendMode blendMode) {
    this.blendMode = blendMode;
  }

  /**
   * Draws entry idx with the PBR program using modelMatrix as it stands; the caller supplies the
   * irradiance and prefiltered cube maps and the BRDF lookup texture.
   */
  public void drawPBR(float[] view, float[] projection, int idx, int irradianceMapId, int prefilterMapId, int brdfLutId) {
    GLES30.glUseProgram(program);
    GLES30.glUniformMatrix4fv(projectionUniform, 1, false, projection, 0);
    GLES30.glUniformMatrix4fv(viewUniform, 1, false, view, 0);
    GLES30.glUniformMatrix4fv(modelUniform, 1, false, modelMatrix, 0);

    for (int i = 0; i < 4; i++) {
      // sin(5.0) is in radians, about -0.959, so every light moves about -4.79 in X; for example,
      // (-10, 10, -10) becomes about (-14.79, 10, -10) on every frame.
      Vec3F lightPosition = Vec3F.add(LIGHT_POSITION[i], new Vec3F((float) Math.sin(5.0) * 5.f, 0.f, 0.f));
      GLES30.glUniform3f(lightPositionUniform[i], lightPosition.x(), lightPosition.y(), lightPosition.z());
      GLES30.glUniform3f(lightColorUniform[i], LIGHT_COLOR[i].x(), LIGHT_COLOR[i].y(), LIGHT_COLOR[i].z());
    }
    GLES30.glUniform3f(cameraPositionUniform, CAMERA_POSITION.x(), CAMERA_POSITION.y(), CAMERA_POSITION.z());

    if (isSelected) {
      GLES20.glUniform1i(mSelectObjectUniform, 1);
    } else {
      GLES20.glUniform1i(mSelectObjectUniform, 0);
    }

    GLES20.glUniform1i(mProductMeshIdUniform, mProductMeshId);

    // Units 0 to 3 match the samplers that createOnGlThread assigned to albedo, normal, metallic
    // and roughness.
    GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).albedoMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).normalMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE2);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).metallicMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE3);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).roughnessMapId);

    GLES30.glActiveTexture(GLES30.GL_TEXTURE5);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, irradianceMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE6);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, prefilterMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE7);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, brdfLutId);

    // The vertex array restores the attribute pointers and the element buffer, so only the index
    // count is needed here.
    GLES30.glBindVertexArray(vertexArrayId);
    GLES30.glDrawElements(GLES30.GL_TRIANGLES, indexCount, GLES30.GL_UNSIGNED_SHORT, 0);
    GLES30.glBindVertexArray(0);
  }

  /**
   * Keeps only the diagonal and translation of modelMatrix and drops the rotation terms; for
   * example, a Y rotation leaves only its cosine terms in slots 0 and 10, plus the translation.
   */
  public void drawPBRForNecklace(float[] view, float[] projection, int idx, int irradianceMapId, int prefilterMapId, int brdfLutId) {
    float[] newModelMatrix = new float[16];
    Matrix.setIdentityM(newModelMatrix, 0);
    newModelMatrix[0] = modelMatrix[0];
    newModelMatrix[5] = modelMatrix[5];
    newModelMatrix[10] = modelMatrix[10];
    newModelMatrix[12] = modelMatrix[12];
    newModelMatrix[13] = modelMatrix[13];
    newModelMatrix[14] = modelMatrix[14];

    Matrix.multiplyMM(modelViewMatrix, 0, view, 0, newModelMatrix, 0);
    Matrix.multiplyMM(modelViewProjectionMatrix, 0, projection, 0, modelViewMatrix, 0);

    GLES30.glUseProgram(program);
    GLES30.glUniformMatrix4fv(projectionUniform, 1, false, projection, 0);
    GLES30.glUniformMatrix4fv(viewUniform, 1, false, view, 0);
    GLES30.glUniformMatrix4fv(modelUniform, 1, false, newModelMatrix, 0);

    for (int i = 0; i < 4; i++) {
      Vec3F lightPosition = Vec3F.add(LIGHT_POSITION[i], new Vec3F((float) Math.sin(5.0) * 5.f, 0.f, 0.f));
      GLES30.glUniform3f(lightPositionUniform[i], lightPosition.x(), lightPosition.y(), lightPosition.z());
      GLES30.glUniform3f(lightColorUniform[i], LIGHT_COLOR[i].x(), LIGHT_COLOR[i].y(), LIGHT_COLOR[i].z());
    }
    GLES30.glUniform3f(cameraPositionUniform, CAMERA_POSITION.x(), CAMERA_POSITION.y(), CAMERA_POSITION.z());

    if (isSelected) {
      GLES20.glUniform1i(mSelectObjectUniform, 1);
    } else {
      GLES20.glUniform1i(mSelectObjectUniform, 0);
    }

    GLES20.glUniform1i(mProductMeshIdUniform, mProductMeshId);

    GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).albedoMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).normalMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE2);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).metallicMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE3);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).roughnessMapId);

    GLES30.glActiveTexture(GLES30.GL_TEXTURE5);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, irradianceMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE6);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, prefilterMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE7);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, brdfLutId);

    GLES30.glBindVertexArray(vertexArrayId);
    GLES30.glDrawElements(GLES30.GL_TRIANGLES, indexCount, GLES30.GL_UNSIGNED_SHORT, 0);
    GLES30.glBindVertexArray(0);
  }

  /**
   * shoeFlag changes the selection flag: u_selectFlag is 0 only when shoeFlag is true and
   * isSelected is false, and 1 in every other case.
   */
  public void drawPBRForFoot(float[] view, float[] projection, int idx, int irradianceMapId, int prefilterMapId, int brdfLutId, boolean shoeFlag) {
    GLES30.glUseProgram(program);
    GLES30.glUniformMatrix4fv(projectionUniform, 1, false, projection, 0);
    GLES30.glUniformMatrix4fv(viewUniform, 1, false, view, 0);
    GLES30.glUniformMatrix4fv(modelUniform, 1, false, modelMatrix, 0);

    for (int i = 0; i < 4; i++) {
      Vec3F lightPosition = Vec3F.add(LIGHT_POSITION[i], new Vec3F((float) Math.sin(5.0) * 5.f, 0.f, 0.f));
      GLES30.glUniform3f(lightPositionUniform[i], lightPosition.x(), lightPosition.y(), lightPosition.z());
      GLES30.glUniform3f(lightColorUniform[i], LIGHT_COLOR[i].x(), LIGHT_COLOR[i].y(), LIGHT_COLOR[i].z());
    }
    GLES30.glUniform3f(cameraPositionUniform, CAMERA_POSITION.x(), CAMERA_POSITION.y(), CAMERA_POSITION.z());

    if (!isSelected && shoeFlag) {
      GLES20.glUniform1i(mSelectObjectUniform, 0);
    } else {
      GLES20.glUniform1i(mSelectObjectUniform, 1);
    }

    GLES20.glUniform1i(mProductMeshIdUniform, mProductMeshId);

    GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).albedoMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).normalMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE2);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).metallicMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE3);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).roughnessMapId);

    GLES30.glActiveTexture(GLES30.GL_TEXTURE5);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, irradianceMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE6);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, prefilterMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE7);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, brdfLutId);

    GLES30.glBindVertexArray(vertexArrayId);
    GLES30.glDrawElements(GLES30.GL_TRIANGLES, indexCount, GLES30.GL_UNSIGNED_SHORT, 0);
    GLES30.glBindVertexArray(0);

  }

  /**
   * Copies the requested side into modelMatrix before drawing, so modelMatrix afterwards holds
   * that side.
   */
  public void drawPBRForEarring(float[] view, float[] projection, float[] wooDogeTextureMatrix, float[] haloTextureMatrix, int idx, boolean isLeft, int irradianceMapId, int prefilterMapId, int brdfLutId) {
    if (isLeft) {
      System.arraycopy(leftModelMatrix, 0, modelMatrix, 0, 16);
    } else {
      System.arraycopy(rightModelMatrix, 0, modelMatrix, 0, 16);
    }

    GLES30.glUseProgram(program);
    GLES30.glUniformMatrix4fv(projectionUniform, 1, false, projection, 0);
    GLES30.glUniformMatrix4fv(viewUniform, 1, false, view, 0);
    GLES30.glUniformMatrix4fv(modelUniform, 1, false, modelMatrix, 0);

    for (int i = 0; i < 4; i++) {
      Vec3F lightPosition = Vec3F.add(LIGHT_POSITION[i], new Vec3F((float) Math.sin(5.0) * 5.f, 0.f, 0.f));
      GLES30.glUniform3f(lightPositionUniform[i], lightPosition.x(), lightPosition.y(), lightPosition.z());
      GLES30.glUniform3f(lightColorUniform[i], LIGHT_COLOR[i].x(), LIGHT_COLOR[i].y(), LIGHT_COLOR[i].z());
    }
    GLES30.glUniform3f(cameraPositionUniform, CAMERA_POSITION.x(), CAMERA_POSITION.y(), CAMERA_POSITION.z());

    if (isSelected) {
      GLES20.glUniform1i(mSelectObjectUniform, 1);
    } else {
      GLES20.glUniform1i(mSelectObjectUniform, 0);
    }

    GLES20.glUniform1i(mProductMeshIdUniform, mProductMeshId);

    GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).albedoMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).normalMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE2);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).metallicMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE3);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureList.get(idx).roughnessMapId);

    GLES30.glActiveTexture(GLES30.GL_TEXTURE5);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, irradianceMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE6);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, prefilterMapId);
    GLES30.glActiveTexture(GLES30.GL_TEXTURE7);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, brdfLutId);

    GLES30.glBindVertexArray(vertexArrayId);
    GLES30.glDrawElements(GLES30.GL_TRIANGLES, indexCount, GLES30.GL_UNSIGNED_SHORT, 0);
    GLES30.glBindVertexArray(0);
  }

  /**
   * Negates the Y component of the model's Y-axis column; for an unrotated matrix this mirrors the
   * model along Y.
   */
  public void flipY() {
    modelMatrix[5] = -modelMatrix[5];
  }

  public void flipColorY() {
    colorModelMatrix[5] = -colorModelMatrix[5];
  }

  /**
   * Rotates by angle degrees in the model's local frame; the axis is (x, 0, 0), so a negative x
   * turns the model the other way.
   */
  public void rotateX(float angle, float x) {
    Matrix.rotateM(modelMatrix, 0, angle, x, 0f, 0f);
  }

  public void rotateY(float angle) {
    Matrix.rotateM(modelMatrix, 0, angle, 0f, 1f, 0f);
  }

  public void rotateZ(float angle) {
    Matrix.rotateM(modelMatrix, 0, angle, 0f, 0f, 1f);
  }

  /**
   * Same local-frame rotation applied to the picking box; it does not touch modelMatrix.
   */
  public void rotateColorX(float angle, float x) {
    Matrix.rotateM(colorModelMatrix, 0, angle, x, 0f, 0f);
  }

  public void rotateColorY(float angle) {
    Matrix.rotateM(colorModelMatrix, 0, angle, 0f, 1f, 0f);
  }

  public void rotateColorZ(float angle) {
    Matrix.rotateM(colorModelMatrix, 0, angle, 0f, 0f, 1f);
  }
}
