/*
 * Loads a triangulated OBJ mesh into OpenGL ES buffers, textures and two shader programs, and can
 * also attach a video surface, an audio player and animated Collada objects. It then draws the
 * model lit and textured, as one flat colour, or through the animation drawer. One of the create
 * methods must run first with a current GL context. It fills the shared buffer ids, attribute and
 * uniform locations, offsets and material values that every draw method reads. updateModelMatrix
 * or setModelMatrix44F sets the model matrix that the draw methods combine with the caller's view
 * and projection matrices. A transparency below 1 turns on alpha blending while drawing, and
 * genShadowTexture renders the mesh once off-screen to build a black silhouette texture.
 */
package com.fenretec.common.ar.app.common.objrender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.app.GroundPlane.GroundPlane;
import com.fenretec.common.ar.ui.ArDataInfo;
import com.fenretec.common.ar.ui.ArSubDataInfo;
import com.fenretec.common.ar.utils.Animator;
import com.fenretec.common.ar.utils.AudioPlayer;
import com.fenretec.common.ar.utils.BufferUtils;
import com.fenretec.common.ar.utils.Color;
import com.fenretec.common.ar.utils.Matrix44F;
import com.fenretec.common.ar.utils.MediaUtils;
import com.fenretec.common.ar.utils.Vec3F;

import de.javagl.obj.Mtl;
import de.javagl.obj.MtlReader;
import de.javagl.obj.Obj;
import de.javagl.obj.ObjData;
import de.javagl.obj.ObjGroup;
import de.javagl.obj.ObjReader;
import de.javagl.obj.ObjUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import org.andresoviedo.android_3d_model_engine.drawer.DrawerFactory;
import org.andresoviedo.android_3d_model_engine.model.Object3DData;
import org.andresoviedo.android_3d_model_engine.services.collada.entities.AnimatedModelData;
import org.andresoviedo.android_3d_model_engine.services.collada.loader.ColladaLoader;

/**
 * 오브젝트 렌더러
 */
public class ObjectRenderer {
    /**
     * Picks the blend function inside the draw methods; null means blending stays off for that
     * draw.
     */
    public enum BlendMode {
        Test,
        Shadow,
        Grid
    }

    private static final String TAG = "ObjectRenderer";

    private boolean isCrash = false;

    private static final int COORDS_PER_VERTEX = 3;  // X, Y, Z.

    // Note: the last component must be zero to avoid applying the translational part of the matrix.
    private static final float[] LIGHT_DIRECTION =
            new float[]{0.25f, 0.866f, 0.433f, 0.0f};

    /**
     * View-space light direction, rebuilt in the draw methods from LIGHT_DIRECTION and
     * modelViewMatrix and then normalized; its xyz go to the shader together with the light
     * intensity.
     */
    private final float[] viewLightDirection = new float[4];

    /**
     * Texture ids. createOn makes one per image sub-data entry; drawWithMtl indexes them by
     * material group, the animated draw by object index, and the five-argument draw by the
     * caller's textureIndex.
     */
    private int textures[] = new int[1];

    private Context context;

    // Shader program.
    private int program;

    // Shader location: model view projection matrix.
    private int modelViewUniform;
    private int modelViewProjectionUniform;

    // Shader location: object attributes.
    private int positionAttribute;
    private int normalAttribute;
    private int texCoordAttribute;

    // Shader location: texture sampler.
    private int textureUniform;

    // Shader location: environment properties.
    private int lightingParametersUniform;

    // Shader location: material properties.
    private int materialParametersUniform;

    // Shader location: transparency uniform.
    private int transparencyHandle;

    // Solid color shader program.
    private int colorProgram;

    // Solid color shader locations.
    private int colorPositionAttribute;
    private int colorModelViewProjectionUniform;
    private int colorLightColorHandle;
    private int colorTransparencyHandle;

    // Shader Object Model Definition
    private Obj mObj;
    // IDs for the VAO, VBO for vertices, VBO for indices
    private int[] vectorArrayObjectIds;
    private int vertexBufferId;
    private int indexBufferId;
    // How many elements to draw from the indices buffer
    private int indexCount;
    // Offsets into the VBO for (vertices, texture coordinates, normals)
    private int verticesBaseAddress;
    private int texCoordsBaseAddress;
    private int normalsBaseAddress;

    private BlendMode blendMode = null;

    // Matrices:
    // fixedModelMatrix has the model matrix without the Y rotation
    private float[] fixedModelMatrix = new float[16];
    // modelMatrix has the real model matrix, that could be modified for animation
    private final float[] modelMatrix = new float[16];
    private final float[] modelViewMatrix = new float[16];  // view x model
    private final float[] modelViewProjectionMatrix = new float[16];  // projection x view x model

    /**
     * Scalars sent together as u_MaterialParameters (ambient, diffuse, specular, specular power);
     * createOn replaces these defaults with values from the first material in the MTL file.
     */
    private float ambient = 0.3f;
    private float diffuse = 1.0f;
    private float specular = 1.0f;
    private float specularPower = 6.0f;

    /**
     * When true, the static path of the five-argument draw switches the depth test off, so the
     * mesh is drawn over whatever the depth buffer already holds.
     */
    private boolean priority = false;

    /**
     * Alpha handed to the shaders and to the animated objects' colour; setTransparency keeps it in
     * [0, 1], and any value below 1 turns blending on, so the default 0.5 draws translucent.
     */
    private float transparencyValue = 0.5f;

    /**
     * CPU-side mesh data used for the shadow pass, the bounding box and the buffer getters; the
     * animation path replaces vertexBuffer and indicesBuffer with the merged Collada data.
     */
    private FloatBuffer vertexBuffer = null;
    private FloatBuffer texCoordBuffer = null;
    private ShortBuffer indicesBuffer = null;
    private String mId = "";
    /**
     * Optional media; each stays null when ArDataInfo doesn't ask for it or when loading it fails,
     * and isMdaObject reports whether any of the three is present.
     */
    private VideoRenderer videoRenderer = null;
    private AudioPlayer audioPlayer = null;
    private ArrayList<Animator> animator = null;
    private DrawerFactory drawerFactory = null;
    private List<Object3DData> object3DDataList = null;

    /**
     * Stays -1 until loadTexture creates the shadow texture; genShadowTexture returns at once once
     * it holds an id, so the shadow is built at most once.
     */
    private int shadowTexture = -1;

    public ObjectRenderer(Context context) {
        this.context = context;
    }

    /**
     * Removes every "..", "&", "/" and "\" from a name; for example "a..b/c" becomes "ab/c" after
     * the first step and "abc" at the end.
     */
    private String filterDirPath(String str) {
        return str.replaceAll("\\.\\.", "")
                .replaceAll("&", "")
                .replaceAll("/", "")
                .replaceAll("\\\\", "");
    }

    /**
     * Joins every segment except the last, each followed by "/"; "/sdcard/m/cube.obj" splits into
     * "", "sdcard", "m", "cube.obj" and gives "/sdcard/m/", while a bare "cube.obj" gives "".
     */
    private String getParentPath(String[] paths) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paths.length - 1; i++)
            sb.append(paths[i]).append("/");

        return sb.toString();
    }

    private boolean isAudioObject() {
        return audioPlayer != null;
    }

    private boolean isVideoObject() {
        return videoRenderer != null;
    }

    private boolean isAnimatedObject() {
        return animator != null;
    }

    public boolean isMdaObject() {
        return videoRenderer != null || audioPlayer != null || animator != null;
    }

    public boolean isCrashing() {
        return isCrash;
    }

    public void setCrash(boolean isCrash) {
        this.isCrash = isCrash;
    }

    /**
     * Builds one model from files in several steps. It filters the sub-data to images, reads and
     * triangulates the OBJ, and uploads one texture per image. Each material group then either
     * gets a VAO over the shared vertex data or, if its name contains "screen" or "wire", becomes
     * the video surface. Audio and Collada animation are loaded last from mMdaFile, placed in the
     * OBJ's directory. The asset flag only chooses where the MTL name comes from; every file is
     * opened through FileInputStream.
     */
    private void createOn(Context context, String objPath, String mtlPath, ArDataInfo arDataInfo, boolean asset) throws IOException {

        ArrayList<ArSubDataInfo> arSubDataInfo = arDataInfo.mArrArSubDataInfo;

        // Walks backwards so remove(i) never shifts an entry that has not been checked yet; the
        // caller's ArDataInfo list itself loses its non-image entries.
        for (int i = arSubDataInfo.size() - 1; i >= 0; i--) {
            String txtFile = arSubDataInfo.get(i).mTxtFile;

            if (!MediaUtils.isImageFile(txtFile))
                arSubDataInfo.remove(i);
        }

        mId = objPath;
        String[] pathSplit = objPath.split("/");
        String objBasePath = getParentPath(pathSplit);

        // Only the base name of the path survives, sanitized and rejoined to its own directory, so
        // "/sdcard/m/cube.obj" yields "/sdcard/m/cube.obj"; a name without a dot makes
        // substring(0, -1) throw StringIndexOutOfBoundsException.
        String iconFileName = pathSplit[pathSplit.length - 1];
        iconFileName = iconFileName
                .substring(0, iconFileName.lastIndexOf("."));
        iconFileName = filterDirPath(iconFileName);
        objPath = String.format("%s%s.obj", objBasePath, iconFileName);

        InputStream objInputStream = new FileInputStream(objPath);
        Obj obj = ObjReader.read(objInputStream);
        // convertToRenderable triangulates and single-indexes the data, which is what lets each
        // face be drawn as exactly three short indices later.
        Obj renderObj = ObjUtils.convertToRenderable(obj);

        mObj = renderObj;

        /*---------------------------------------------*/
        // 오브젝트 vao generate
        vectorArrayObjectIds = new int[renderObj.getNumMaterialGroups()];
        // One VAO id per material group, in group order, so drawWithMtl can bind group i's VAO
        // with the same index it uses for the group.
        GLES30.glGenVertexArrays(renderObj.getNumMaterialGroups(), vectorArrayObjectIds, 0);

        // 오브젝트 buffer 설정
        FloatBuffer vertices = ObjData.getVertices(renderObj);
        // Two floats per texture coordinate, matching the size 2 given to a_TexCoord below.
        FloatBuffer texCoords = ObjData.getTexCoords(renderObj, 2);
        FloatBuffer normals = ObjData.getNormals(renderObj);

        // 오브젝트 텍스처 설정
        textures = new int[arSubDataInfo.size()];

        // Ids are created in sub-data order, so the order of the image entries decides which
        // texture index each image ends up at.
        GLES20.glGenTextures(textures.length, textures, 0);

        vertexBuffer = vertices;
        texCoordBuffer = texCoords;
        ArrayList<byte[]> textureBufferArray = new ArrayList<>();
        for (int i = 0; i < arSubDataInfo.size(); i++) {
            String txtPath = arSubDataInfo.get(i).mTxtFile;

            String[] txtPathSplit = txtPath.split("/");
            String txtBasePath = getParentPath(txtPathSplit);
            // The directory part of mTxtFile is dropped and the image is opened from the OBJ's
            // directory; "tex/wood.png" beside "/sdcard/m/cube.obj" becomes "/sdcard/m/wood.png".
            String txtFileName = txtPathSplit[txtPathSplit.length - 1];
            String txtExtension = txtFileName.substring(txtFileName.lastIndexOf(".") + 1);
            txtFileName = txtFileName.substring(0, txtFileName.lastIndexOf("."));
            txtFileName = filterDirPath(txtFileName);
            txtFileName = String.format("%s.%s", txtFileName, txtExtension);

            // Textures are read from the directory of the obj file.
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(objBasePath + txtFileName));

            // 텍스처 설정 새롭게 구성. gl
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // A mipmap minifying filter needs the mipmap chain made by glGenerateMipmap below;
            // without it the texture would be incomplete and sample as black.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR_MIPMAP_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            // This GLUtils overload takes the internal format and type from the bitmap itself.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

            // Unbinding keeps later texture-parameter calls from changing this texture.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            // The bytes are taken before recycle frees the bitmap's pixels; the animation path
            // later hands the first image's bytes to every Collada object.
            textureBufferArray.add(BufferUtils.bitmapToByteArray(bitmap));

            bitmap.recycle();
        }

        for (int i = 0; i < renderObj.getNumMaterialGroups(); i++) {
            ObjGroup materialGroup = renderObj.getMaterialGroup(i);

            // Groups whose name contains "screen" or "wire" get no mesh VAO setup here; they only
            // matter for the video branch.
            if (!materialGroup.getName().contains("screen") && !materialGroup.getName().contains("wire")) {
                int vao = vectorArrayObjectIds[i];

                // 머터리얼 설정.
                if (asset ? !mtlPath.isEmpty() : !renderObj.getMtlFileNames().isEmpty()) {
                    // The MTL is read when an MTL path was given (asset load) or when the OBJ
                    // names an MTL library (local load); a local load opens the OBJ's first mtllib
                    // name from the OBJ directory.
                    String[] mtlPathSplit = mtlPath.split("/");
                    String mtlBasePath = getParentPath(mtlPathSplit);

                    String mtlFile = mtlPathSplit[mtlPathSplit.length - 1];
                    String mtlExtension = mtlFile.substring(mtlFile.lastIndexOf(".") + 1);
                    mtlFile = mtlFile.substring(0, mtlFile.lastIndexOf("."));
                    mtlFile = filterDirPath(mtlFile);
                    mtlFile = String.format("%s.%s", mtlFile, mtlExtension);

                    if (!asset)
                        mtlFile = objBasePath + filterDirPath(renderObj.getMtlFileNames().get(0));
                    else
                        mtlFile = mtlBasePath + mtlFile;

                    InputStream mtlStream = new FileInputStream(mtlFile);

                    List<Mtl> materials = MtlReader.read(mtlStream);
                    // Only the first material is used, and only the first channel of Ka, Kd and Ks
                    // becomes each scalar; "Kd 0.8 0.5 0.5" gives diffuse 0.8.
                    Mtl mtl = materials.get(0);

                    ambient = mtl.getKa().get(0);
                    diffuse = mtl.getKd().get(0);
                    specular = mtl.getKs().get(0);
                    specularPower = mtl.getNs();
                }

                // Setup indices and index buffer.
                ShortBuffer indices = BufferUtils.getIndicesBufferFromObjGroup(materialGroup);
                // duplicate shares the contents but has its own position, so the upload below
                // doesn't move the stored copy; after the loop it holds the last mesh group's
                // indices.
                indicesBuffer = indices.duplicate();

                // Each mesh group gets its own VBO and IBO holding the whole model's vertex,
                // texcoord and normal arrays, so only the indices differ. The id fields, offsets,
                // indexCount and program handles are overwritten on every pass. After the loop
                // they describe the last mesh group, and the non-VAO draw paths use them.
                int[] vbos = new int[2];
                GLES20.glGenBuffers(2, vbos, 0);
                vertexBufferId = vbos[0];
                indexBufferId = vbos[1];

                // Layout is positions, then texcoords, then normals, at 4 bytes per float; with
                // 100 vertices that is 300 floats from 0, 200 texcoord floats from byte 1200, 300
                // normal floats from byte 2000, and 3200 bytes in total.
                verticesBaseAddress = 0;
                texCoordsBaseAddress = verticesBaseAddress + 4 * vertices.limit();
                normalsBaseAddress = texCoordsBaseAddress + 4 * texCoords.limit();
                final int totalBytes = normalsBaseAddress + 4 * normals.limit();

                GLES30.glBindVertexArray(vao);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
                // Allocates the full store without data; the three glBufferSubData calls then fill
                // each block at its offset. Animated models hint dynamic use.
                GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, totalBytes, null, arDataInfo.usableAnimation() ? GLES20.GL_DYNAMIC_DRAW : GLES20.GL_STATIC_DRAW);
                GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, verticesBaseAddress, 4 * vertices.limit(), vertices);
                GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, texCoordsBaseAddress, 4 * texCoords.limit(), texCoords);
                GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, normalsBaseAddress, 4 * normals.limit(), normals);

                GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
                indexCount = indices.limit();
                // Two bytes per short index, so 36 indices reserve 72 bytes; the index buffer
                // binding is recorded in the bound VAO.
                GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, 2 * indexCount, indices, arDataInfo.usableAnimation() ? GLES20.GL_DYNAMIC_DRAW : GLES20.GL_STATIC_DRAW);

                // The flat-colour program only uses positions; drawSolidColor and
                // drawSolidColorRed use it.
                final int vertexShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_VERTEX_SHADER, R.raw.color_v);
                final int passthroughShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, R.raw.color_f);

                colorProgram = GLES20.glCreateProgram();
                GLES20.glAttachShader(colorProgram, vertexShader);
                GLES20.glAttachShader(colorProgram, passthroughShader);
                GLES20.glLinkProgram(colorProgram);

                colorPositionAttribute = GLES20.glGetAttribLocation(colorProgram, "vertexPosition");
                colorModelViewProjectionUniform = GLES20.glGetUniformLocation(colorProgram, "u_mvpMatrix");
                colorLightColorHandle = GLES20.glGetUniformLocation(colorProgram, "u_lightColor");
                colorTransparencyHandle = GLES20.glGetUniformLocation(colorProgram, "u_transparency");

                // Read the vertex/fragment shader definition from res/raw and compile the shader.
                int vertexShader2 = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_VERTEX_SHADER, R.raw.object_vertex);
                int fragmentShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, R.raw.object_fragment);

                // Link the vertex/fragment shader in a program.
                program = GLES20.glCreateProgram();
                GLES20.glAttachShader(program, vertexShader2);
                GLES20.glAttachShader(program, fragmentShader);
                GLES20.glLinkProgram(program);
                GLES20.glUseProgram(program);

                positionAttribute = GLES20.glGetAttribLocation(program, "a_Position");
                normalAttribute = GLES20.glGetAttribLocation(program, "a_Normal");
                texCoordAttribute = GLES20.glGetAttribLocation(program, "a_TexCoord");

                // While a VBO is bound the last argument is a byte offset into it; stride 0 means
                // tightly packed, so positions read 12 bytes per vertex from offset 0 and
                // texcoords 8 bytes from their block.
                GLES20.glVertexAttribPointer(
                        positionAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, verticesBaseAddress);
                GLES20.glVertexAttribPointer(normalAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, normalsBaseAddress);
                GLES20.glVertexAttribPointer(texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, texCoordsBaseAddress);

                GLES20.glEnableVertexAttribArray(positionAttribute);
                GLES20.glEnableVertexAttribArray(normalAttribute);
                GLES20.glEnableVertexAttribArray(texCoordAttribute);

                // The VAO is unbound before the element buffer is, because unbinding
                // GL_ELEMENT_ARRAY_BUFFER while the VAO is still bound would remove the index
                // buffer from the VAO's state.
                GLES30.glBindVertexArray(0);
                GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

                // Get the uniform locations of the program.
                modelViewUniform = GLES20.glGetUniformLocation(program, "u_ModelView");
                modelViewProjectionUniform = GLES20.glGetUniformLocation(program, "u_ModelViewProjection");
                textureUniform = GLES20.glGetUniformLocation(program, "u_Texture");
                lightingParametersUniform = GLES20.glGetUniformLocation(program, "u_LightingParameters");
                materialParametersUniform = GLES20.glGetUniformLocation(program, "u_MaterialParameters");
                transparencyHandle = GLES20.glGetUniformLocation(program, "u_transparency");

                // The model starts at identity until updateModelMatrix or setModelMatrix44F moves
                // it.
                Matrix.setIdentityM(modelMatrix, 0);
                Matrix.setIdentityM(fixedModelMatrix, 0);
            } else if (arDataInfo.usableVideo()) {
                // "screen" / "wire" groups are the video surface.
                try {

                    // The media file's base name is joined to the OBJ's directory. Any exception,
                    // including a failed cast of context to GroundPlane, leaves videoRenderer
                    // null. With several screen or wire groups, each one builds a new renderer and
                    // the last result stays.
                    String[] patternSplit = arDataInfo.mMdaFile.split("/");

                    String iconFile = patternSplit[patternSplit.length - 1];
                    String iconExtension = iconFile.substring(iconFile.lastIndexOf(".") + 1);
                    iconFile = iconFile.substring(0, iconFile.lastIndexOf("."));
                    iconFile = filterDirPath(iconFile);
                    iconFile = String.format("%s.%s", iconFile, iconExtension);

                    videoRenderer = new VideoRenderer((GroundPlane) context, objBasePath + iconFile, materialGroup, vertices, texCoords);
                } catch (Exception e) {
                    videoRenderer = null;
                }
            }
        }

        // Only IOException is caught here, so a failed cast to GroundPlane or a media name without
        // a dot propagates out of createOn.
        if (arDataInfo.usableAudio()) {
            try {
                String[] patternSplit = arDataInfo.mMdaFile.split("/");

                String iconFile = patternSplit[patternSplit.length - 1];
                String iconExtension = iconFile.substring(iconFile.lastIndexOf(".") + 1);
                iconFile = iconFile.substring(0, iconFile.lastIndexOf("."));
                iconFile = filterDirPath(iconFile);
                iconFile = String.format("%s.%s", iconFile, iconExtension);

                audioPlayer = new AudioPlayer((GroundPlane) context, objBasePath + iconFile);
            } catch (IOException e) {
                Log.e(TAG, "constructor of AudioPlayer error");
                Log.e(TAG, e.toString());
                audioPlayer = null;
            }
        }

        // Any failure while loading the Collada file sets animator to null, so the draw methods
        // take the static OBJ path; object3DDataList and drawerFactory may already have been set
        // by then.
        if (arDataInfo.usableAnimation()) {
            try {
                animator = new ArrayList<>();

                String[] patternSplit = arDataInfo.mMdaFile.split("/");

                String iconFile = patternSplit[patternSplit.length - 1];
                String iconExtension = iconFile.substring(iconFile.lastIndexOf(".") + 1);
                iconFile = iconFile.substring(0, iconFile.lastIndexOf("."));
                iconFile = filterDirPath(iconFile);
                iconFile = String.format("%s.%s", iconFile, iconExtension);

                // The file URL for the Collada loader is built from the same OBJ directory plus
                // the sanitized media name.
                URL mUrl = new URL("file://" + objBasePath + iconFile);

                // Per the casts, element 0 is the animation data and element 1 the list of
                // drawable objects, which populateAnimatedModel then fills from the same URL.
                Object[] data = ColladaLoader.buildAnimatedModel(mUrl);
                AnimatedModelData animatedModel = (AnimatedModelData) data[0];

                object3DDataList = (ArrayList<Object3DData>) data[1];
                ColladaLoader.populateAnimatedModel(mUrl, object3DDataList, animatedModel);

                drawerFactory = new DrawerFactory((Context) context);

                ArrayList<Float> vertexList = new ArrayList<>();
                ArrayList<Short> indices = new ArrayList<>();

                // Each object gets its own Animator, kept at the same index. If no image sub-data
                // was left, get(0) throws and the catch turns animation off.
                for (Object3DData o3d : object3DDataList) {
                    animator.add(new Animator((GroundPlane) context));
                    o3d.setTextureData(textureBufferArray.get(0));

                    float[] verticesArray = BufferUtils.floatBufferToArray(o3d.getVertexBuffer());

                    for (float verticesArray_ : verticesArray)
                        vertexList.add(verticesArray_);

                    // Each object's draw order is narrowed to shorts so it fits the same
                    // ShortBuffer type as the OBJ indices.
                    short[] indicesArray = BufferUtils.intBufferToShortArray(o3d.getDrawOrder());

                    for (short indicesArray_ : indicesArray)
                        indices.add(indicesArray_);
                }

                // The merged Collada vertices and indices replace the OBJ ones, so
                // genShadowTexture, getBoundingBox and the buffer getters see the animated model's
                // data.
                vertexBuffer = BufferUtils.floatListToBuffer(vertexList);
                indicesBuffer = BufferUtils.shortListToBuffer(indices);

                // One object uses the instance form of centerAndScale and several use the static
                // list form, both with size 1 and the origin.
                if (object3DDataList.size() == 1)
                    object3DDataList.get(0).centerAndScale(1f, new float[]{0, 0, 0});
                else
                    Object3DData.centerAndScale(object3DDataList, 1f, new float[]{0, 0, 0});

            } catch (Exception e) {
                Log.e(TAG, "load .dae file error");
                Log.e(TAG, e.toString());
                animator = null;
            }
        }
    }

    /**
     * Updates the object model matrix and applies scaling.
     *
     * @param modelMatrix  base model matrix, translated and rotated in place
     * @param scaleFactorX uniform scale factor
     * @param posY         translation along the Y axis
     * @param rotAngle     rotation angle around the Y axis, in degrees
     */
    public void updateModelMatrix(float[] modelMatrix, float scaleFactorX, float posY, float rotAngle) {
        // Uniform scale on the diagonal; a factor of 2 doubles the model along all three axes.
        float[] scaleMatrix = new float[16];
        Matrix.setIdentityM(scaleMatrix, 0);
        scaleMatrix[0] = scaleFactorX;
        scaleMatrix[5] = scaleFactorX;
        scaleMatrix[10] = scaleFactorX;

        // Translation and rotation are applied to the caller's array in place, so the caller sees
        // the changed matrix after return.
        Matrix.translateM(modelMatrix, 0, 0.0f, posY, 0.0f);

        Matrix.rotateM(modelMatrix, 0, rotAngle, 0f, 1f, 0f);

        // modelMatrix = M·S, with M already translated and rotated, so scaling happens in the
        // model's own space before the rotation.
        Matrix.multiplyMM(this.modelMatrix, 0, modelMatrix, 0, scaleMatrix, 0);

        // fixedModelMatrix = M·Ry(θ)·S·Ry(−θ) after the next line; a uniform scale commutes with a
        // rotation, so this equals the matrix before the Y rotation times S, i.e. the same
        // position and scale without the spin.
        Matrix.multiplyMM(this.fixedModelMatrix, 0, modelMatrix, 0, scaleMatrix, 0);

        Matrix.rotateM(this.fixedModelMatrix, 0, -rotAngle, 0f, 1f, 0f);

        // Each Collada object gets the new model matrix so the animation drawer places it like the
        // static mesh.
        if (isAnimatedObject())
            for (Object3DData o3d : object3DDataList)
                o3d.setModelMatrix(this.modelMatrix);
    }

    /**
     * Draws every material group through its VAO with the lit textured program. Group i binds
     * textures[i] and vectorArrayObjectIds[i]. The sampler is set to unit 0 without calling
     * glActiveTexture, so it relies on unit 0 being the active unit.
     */
    @SuppressLint("NewApi")
    private void drawWithMtl(float[] cameraView, float[] cameraPerspective, float lightIntensity) {
        Matrix.multiplyMM(this.modelViewMatrix, 0, cameraView, 0, this.modelMatrix, 0);
        Matrix.multiplyMM(this.modelViewProjectionMatrix, 0, cameraPerspective, 0, this.modelViewMatrix, 0);

        // Set the program to be used for draw.
        GLES20.glUseProgram(program);

        // Set the lighting environment properties.
        Matrix.multiplyMV(this.viewLightDirection, 0, this.modelViewMatrix, 0, LIGHT_DIRECTION, 0);
        // The light goes into view space through the model-view matrix, so it turns with the
        // model; normalizing removes the scale from updateModelMatrix, which at scale 2 would
        // double its length.
        normalizeVec3(this.viewLightDirection);

        // The fourth component carries the light intensity rather than a homogeneous coordinate.
        GLES20.glUniform4f(lightingParametersUniform, viewLightDirection[0], viewLightDirection[1], viewLightDirection[2], lightIntensity);

        GLES20.glUniform4f(materialParametersUniform, ambient, diffuse, specular, specularPower);

        // Set transparency (alpha)
        GLES20.glUniform1f(transparencyHandle, transparencyValue);

        // Set the ModelViewProjection matrix in the shader.
        GLES20.glUniformMatrix4fv(modelViewUniform, 1, false, modelViewMatrix, 0);
        GLES20.glUniformMatrix4fv(modelViewProjectionUniform, 1, false, modelViewProjectionMatrix, 0);

        // Any transparency below 1, for example 0.5, selects Test; exactly 1 leaves blending off.
        if (transparencyValue < 1.0f)
            blendMode = BlendMode.Test;
        else
            blendMode = null;

        // Enable blending
        if (blendMode != null) {
            // We don't write on the depth buffer if transparent.
            GLES20.glDepthMask(false);
            // Depth writes are turned off so translucent surfaces don't hide what is drawn after
            // them; both settings are undone after the loop.
            GLES20.glEnable(GLES20.GL_BLEND);

            // Transparency
            switch (blendMode) {
                case Test:
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    break;
                case Shadow:
                    // Multiplicative
                    GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    break;
                case Grid:
                    // Normal transparency
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    break;
            }
        }

        for (int i = 0; i < mObj.getNumMaterialGroups(); i++) {

            GLES20.glUniform1i(textureUniform, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);

            // draw mesh
            GLES30.glBindVertexArray(vectorArrayObjectIds[i]);

            // Three indices per triangle, so a group of 12 faces draws 36 indices from offset 0 of
            // the IBO recorded in that VAO.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, 3 * mObj.getMaterialGroup(i).getNumFaces(), GLES20.GL_UNSIGNED_SHORT, 0);

            GLES30.glBindVertexArray(0);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        // 투명화
        if (blendMode != null) {
            // Restores the defaults the opaque path expects: no blending and depth writes on.
            GLES20.glDisable(GLES20.GL_BLEND);
            GLES20.glDepthMask(true);
        }
    }

    /**
     * Draws the model with or without lighting. Applies the model matrix set by {@link
     * #updateModelMatrix}.
     *
     * @param cameraView             - 4x4 view matrix, in column-major order.
     * @param cameraPerspective      - 4x4 projection matrix, in column-major order.
     * @param lightIntensity         - Brightness of the ambient environmental lighting of the object
     */
    public void draw(float[] cameraView, float[] cameraPerspective, float lightIntensity) {
        // The light direction is taken from whatever modelViewMatrix holds from the last matrix
        // computation, because this method only recomputes the matrices on the fallback path
        // below.
        Matrix.multiplyMV(this.viewLightDirection, 0, this.modelViewMatrix, 0, LIGHT_DIRECTION, 0);
        normalizeVec3(viewLightDirection);

        // Same rule as drawWithMtl: transparency below 1 enables alpha blending and stops depth
        // writes for this draw.
        if (transparencyValue < 1.0f)
            blendMode = BlendMode.Test;
        else
            blendMode = null;

        // Enable blending
        if (blendMode != null) {
            // We don't write on the depth buffer if transparent.
            GLES20.glDepthMask(false);
            GLES20.glEnable(GLES20.GL_BLEND);

            // Transparency
            switch (blendMode) {
                case Test:
                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    break;
                case Shadow:
                    // Multiplicative
                    GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    break;
                case Grid:
                    // Normal transparency
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    break;
            }
        }

        // 애니메이션 오브젝트
        if (isAnimatedObject()) {
            // Object i is advanced by animator i and drawn with textures[i], so these three
            // collections are matched by index.
            for (int i = 0; i < object3DDataList.size(); i++) {
                Object3DData o3d = object3DDataList.get(i);

                // The animator updates the object before drawing so the pose shown is the current
                // one.
                animator.get(i).update(o3d);

                // The light position handed to the drawer is the object's position plus the
                // Vec3F.direction result built from that position and the view-space light.
                Vec3F v = new Vec3F(o3d.getPosition())
                        .add(Vec3F.direction(
                                new Vec3F(o3d.getPosition()),
                                new Vec3F(viewLightDirection)));

                // The object stays fully opaque while its animation runs and takes the renderer's
                // transparency once it has ended.
                if (animator.get(i).isPlaying() || animator.get(i).isNotAllAniEnd())
                    o3d.setColor(new float[]{1.0f, 1.0f, 1.0f, 1.0f});
                else
                    o3d.setColor(new float[]{1.0f, 1.0f, 1.0f, this.transparencyValue});

                drawerFactory
                        .getDrawer(o3d,
                                true,
                                true,
                                true,
                                false)
                        .draw(o3d,
                                cameraPerspective,
                                cameraView,
                                textures[i],
                                v.getData());
            }
        }
        // 일반 오브젝트
        else {

            // Object with material groups
            if (mObj != null) {
                // drawWithMtl sets and clears its own blending, so returning here skips nothing
                // that is still needed.
                drawWithMtl(cameraView, cameraPerspective, lightIntensity);
                return;
            }

            // Fallback with no VAOs: attributes are pointed at the VBO on every call and disabled
            // afterwards, so a later program doesn't inherit them enabled.
            Matrix.multiplyMM(this.modelViewMatrix, 0, cameraView, 0, this.modelMatrix, 0);
            Matrix.multiplyMM(this.modelViewProjectionMatrix, 0, cameraPerspective, 0, this.modelViewMatrix, 0);

            GLES20.glUseProgram(program);

            // Set the lighting environment properties.
            GLES20.glUniform4f(lightingParametersUniform, viewLightDirection[0], viewLightDirection[1], viewLightDirection[2], lightIntensity);

            // Set material properties
            GLES20.glUniform4f(materialParametersUniform, ambient, diffuse, specular, specularPower);

            // Set transparency
            GLES20.glUniform1f(transparencyHandle, transparencyValue);

            // Attach the object texture.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            GLES20.glUniform1i(textureUniform, 0);

            // Set the vertex positions.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
            GLES20.glVertexAttribPointer(positionAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, verticesBaseAddress);
            GLES20.glVertexAttribPointer(normalAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, normalsBaseAddress);
            GLES20.glVertexAttribPointer(texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, texCoordsBaseAddress);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

            // Set the ModelViewProjection matrix in the shader.
            GLES20.glUniformMatrix4fv(modelViewUniform, 1, false, modelViewMatrix, 0);
            GLES20.glUniformMatrix4fv(modelViewProjectionUniform, 1, false, modelViewProjectionMatrix, 0);

            GLES20.glEnableVertexAttribArray(positionAttribute);
            GLES20.glEnableVertexAttribArray(normalAttribute);
            GLES20.glEnableVertexAttribArray(texCoordAttribute);

            // Draw the model.
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
            // indexCount is the count stored by the last create call, so the whole index buffer is
            // drawn in one call.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

            GLES20.glDisableVertexAttribArray(positionAttribute);
            GLES20.glDisableVertexAttribArray(normalAttribute);
            GLES20.glDisableVertexAttribArray(texCoordAttribute);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        // 투명화 작업
        if (blendMode != null) {
            // Undoes the blending and depth-mask changes made at the top of this method.
            GLES20.glDisable(GLES20.GL_BLEND);
            GLES20.glDepthMask(true);
        }
    }

    /**
     * Draws the model with the given texture.
     *
     * @param cameraView        - 4x4 view matrix, in column-major order.
     * @param cameraPerspective - 4x4 projection matrix, in column-major order.
     * @param lightIntensity    - Brightness of the ambient environmental lighting of the object
     * @param textureIndex      - index of the texture to bind
     * @param staticDraw        - draws the static mesh even for animated objects; with priority set,
     *                          the depth test is disabled while drawing
     */
    public void draw(float[] cameraView, float[] cameraPerspective, float lightIntensity, int textureIndex, boolean staticDraw) {
        // The matrices are rebuilt before the light is transformed, so unlike the three-argument
        // draw this one uses the current model-view matrix.
        Matrix.multiplyMM(this.modelViewMatrix, 0, cameraView, 0, this.modelMatrix, 0);
        Matrix.multiplyMM(this.modelViewProjectionMatrix, 0, cameraPerspective, 0, this.modelViewMatrix, 0);

        Matrix.multiplyMV(this.viewLightDirection, 0, this.modelViewMatrix, 0, LIGHT_DIRECTION, 0);
        normalizeVec3(this.viewLightDirection);

        // Animated path, used unless staticDraw forces the plain mesh; here blending is enabled
        // but depth writes stay on.
        if (isAnimatedObject() && !staticDraw) {
            if (transparencyValue < 1.0f)
                blendMode = BlendMode.Test;
            else
                blendMode = null;

            // Enable blending
            if (blendMode != null) {
                GLES20.glEnable(GLES20.GL_BLEND);

                // Transparency
                switch (blendMode) {
                    case Test:
                        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                        break;
                    case Shadow:
                        // Multiplicative
                        GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                        break;
                    case Grid:
                        // Normal transparency
                        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                        break;
                }
            }

            for (int i = 0; i < object3DDataList.size(); i++) {
                Object3DData o3d = object3DDataList.get(i);

                animator.get(i).update(o3d);

                Vec3F v = new Vec3F(o3d.getPosition())
                        .add(Vec3F.direction(
                                new Vec3F(o3d.getPosition()),
                                new Vec3F(viewLightDirection)));

                if (animator.get(i).isPlaying() || animator.get(i).isNotAllAniEnd())
                    o3d.setColor(new float[]{1.0f, 1.0f, 1.0f, 1.0f});
                else
                    o3d.setColor(new float[]{1.0f, 1.0f, 1.0f, this.transparencyValue});

                // Draw back faces first, then front faces.
                GLES20.glCullFace(GLES20.GL_FRONT);
                // Every object is drawn twice with textures[textureIndex], once with the front
                // face set for culling and once with the back face set, both with the same light
                // position.
                drawerFactory
                        .getDrawer(o3d, true, true, true, false)
                        .draw(o3d, cameraPerspective, cameraView, textures[textureIndex], v.getData());
                GLES20.glCullFace(GLES20.GL_BACK);
                drawerFactory
                        .getDrawer(o3d, true, true, true, false)
                        .draw(o3d, cameraPerspective, cameraView, textures[textureIndex], v.getData());
            }

            if (blendMode != null)
                GLES20.glDisable(GLES20.GL_BLEND);

            // Leaves the culled face at GL_BACK for later draws.
            GLES20.glCullFace(GLES20.GL_BACK);
        } else {
            // Static path: the OBJ mesh with the lit program, followed by the video surface if one
            // exists.
            GLES20.glUseProgram(program);

            // Only the static draw with priority set switches depth testing off, and the matching
            // branch below switches it back on.
            if (staticDraw && priority)
                GLES20.glDisable(GLES20.GL_DEPTH_TEST);

            if (transparencyValue < 1.0f)
                blendMode = BlendMode.Test;
            else
                blendMode = null;

            // Enable blending
            if (blendMode != null) {
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glCullFace(GLES20.GL_BACK);

                // Transparency
                switch (blendMode) {
                    case Test:
                        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                        break;
                    case Shadow:
                        // Multiplicative
                        GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                        break;
                    case Grid:
                        // Normal transparency
                        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                        break;
                }
            }

            // Set the lighting environment properties.
            GLES20.glUniform4f(lightingParametersUniform, viewLightDirection[0], viewLightDirection[1], viewLightDirection[2], lightIntensity);

            // Set material properties
            GLES20.glUniform4f(materialParametersUniform, ambient, diffuse, specular, specularPower);

            // Opaque while media is playing
            if (isAudioObject() && audioPlayer.isPlaying() || isVideoObject() && videoRenderer.isPlaying())
                GLES20.glUniform1f(transparencyHandle, 1.0f);
            else
                GLES20.glUniform1f(transparencyHandle, transparencyValue);

            // Attach the object texture.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // Unit 0 is made active before binding, so the sampler, set to 0 just after, reads
            // this texture; textureIndex chooses among the images uploaded by createOn.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[textureIndex]);
            GLES20.glUniform1i(textureUniform, 0);

            // Set the vertex positions.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
            GLES20.glVertexAttribPointer(positionAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, verticesBaseAddress);
            GLES20.glVertexAttribPointer(normalAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, normalsBaseAddress);
            GLES20.glVertexAttribPointer(texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, texCoordsBaseAddress);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

            // Set the ModelViewProjection matrix in the shader.
            GLES20.glUniformMatrix4fv(modelViewUniform, 1, false, modelViewMatrix, 0);
            GLES20.glUniformMatrix4fv(modelViewProjectionUniform, 1, false, modelViewProjectionMatrix, 0);

            GLES20.glEnableVertexAttribArray(positionAttribute);
            GLES20.glEnableVertexAttribArray(normalAttribute);
            GLES20.glEnableVertexAttribArray(texCoordAttribute);

            // Draw the model.
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
            // Draws indexCount shorts from offset 0 of the bound index buffer.
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

            if (blendMode != null)
                GLES20.glDisable(GLES20.GL_BLEND);

            // Depth testing is turned back on here whatever its state was before the call.
            if (staticDraw && priority)
                GLES20.glEnable(GLES20.GL_DEPTH_TEST);

            GLES20.glDisableVertexAttribArray(positionAttribute);
            GLES20.glDisableVertexAttribArray(normalAttribute);
            GLES20.glDisableVertexAttribArray(texCoordAttribute);

            // 비디오 정보가 있을 경우
            if (videoRenderer != null)
                videoRenderer.draw(cameraView, cameraPerspective, modelMatrix, transparencyValue);
        }
    }

    /**
     * Draws the mesh in one flat colour through the colour program, using positions only. The
     * stored model matrix is copied first, so the scale applied when valid is true never changes
     * it. Animated objects go through the drawer with the colour instead and return early,
     * ignoring valid.
     */
    public void drawSolidColor(float[] cameraView, float[] cameraPerspective, int color, boolean valid) {
        float[] modelMatrix_tmp = new float[16];
        float[] modelViewMatrix_tmp = new float[16];
        float[] modelViewProjectionMatrix_tmp = new float[16];
        System.arraycopy(this.modelMatrix, 0, modelMatrix_tmp, 0, 16);

        Color c = Color.get(color);

        if (isAnimatedObject()) {
            for (int i = 0; i < object3DDataList.size(); i++) {
                Object3DData o3d = object3DDataList.get(i);

                animator.get(i).update(o3d);

                drawerFactory.getDrawer(o3d, false, false, true, true)
                        .draw(o3d,
                                cameraPerspective,
                                cameraView,
                                o3d.getDrawMode(),
                                o3d.getDrawSize(),
                                -1,
                                new float[]{0, 0, 0},
                                c.toFloatArray());
            }
            return;
        }

        // The scale matrix built from 3.00f is applied after the model matrix, so the model is
        // enlarged in its own space around its origin.
        if (valid) {
            Matrix44F modelMatrix44F = Matrix44F.getScaleMatrix(3.00f);
            Matrix.multiplyMM(modelMatrix_tmp, 0, modelMatrix_tmp, 0, modelMatrix44F.getData(), 0);
        }
        // Local matrices keep modelViewMatrix and modelViewProjectionMatrix untouched, unlike
        // drawSolidColorRed.
        Matrix.multiplyMM(modelViewMatrix_tmp, 0, cameraView, 0, modelMatrix_tmp, 0);
        Matrix.multiplyMM(modelViewProjectionMatrix_tmp, 0, cameraPerspective, 0, modelViewMatrix_tmp, 0);

        GLES20.glUseProgram(colorProgram);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        GLES20.glVertexAttribPointer(colorPositionAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, verticesBaseAddress);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        GLES20.glUniformMatrix4fv(colorModelViewProjectionUniform, 1, false, modelViewProjectionMatrix_tmp, 0);

        GLES20.glEnableVertexAttribArray(colorPositionAttribute);

        c.setGLColor(colorLightColorHandle).setGLTransparency(colorTransparencyHandle);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

        GLES20.glDisableVertexAttribArray(colorPositionAttribute);

    }

    /**
     * Draws the mesh in red at alpha 0.25 through the colour program, or through the drawer for
     * animated objects, which return before any depth or blend state is changed.
     */
    public void drawSolidColorRed(float[] cameraView, float[] cameraPerspective) {
        Color c = Color.get(1.f, 0.f, 0.f, 0.25f);

        if (isAnimatedObject()) {
            for (int i = 0; i < object3DDataList.size(); i++) {
                Object3DData o3d = object3DDataList.get(i);

                animator.get(i).update(o3d);

                drawerFactory.getDrawer(o3d, false, false, true, true)
                        .draw(o3d,
                                cameraPerspective,
                                cameraView,
                                o3d.getDrawMode(),
                                o3d.getDrawSize(),
                                -1,
                                new float[]{0, 0, 0},
                                c.toFloatArray());
            }

            return;
        }

        /*----------------------------------------------------------------*/
        // Render red hidden anchor -> the depth test is at play
        GLES20.glDepthFunc(GLES20.GL_EQUAL);
        // With GL_EQUAL only fragments at exactly the stored depth pass, that is, where this mesh
        // was already drawn. SRC_COLOR, ONE adds the red weighted by itself, so a pixel of (0.2,
        // 0.2, 0.2) becomes (1.2 clamped to 1, 0.2, 0.2).
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_COLOR, GLES20.GL_ONE);

        // These are the member matrices, so this call overwrites the modelViewMatrix that the
        // three-argument draw reads for its light direction.
        Matrix.multiplyMM(modelViewMatrix, 0, cameraView, 0, modelMatrix, 0);
        Matrix.multiplyMM(modelViewProjectionMatrix, 0, cameraPerspective, 0, modelViewMatrix, 0);

        GLES20.glUseProgram(colorProgram);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        GLES20.glVertexAttribPointer(colorPositionAttribute, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, 0, verticesBaseAddress);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        GLES20.glUniformMatrix4fv(colorModelViewProjectionUniform, 1, false, modelViewProjectionMatrix, 0);

        GLES20.glEnableVertexAttribArray(colorPositionAttribute);

        c.setGLColor(colorLightColorHandle).setGLTransparency(colorTransparencyHandle);

        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

        GLES20.glDisableVertexAttribArray(colorPositionAttribute);

        GLES20.glDisable(GLES20.GL_BLEND);
        // Always ends with GL_LESS and blending off, whatever the state was before the call.
        GLES20.glDepthFunc(GLES20.GL_LESS);
    }

    // 그림자 생성
    public void genShadowTexture(ShadowRenderer shadowRenderer, GLSurfaceView glView) {

        // Nothing is built again once a shadow texture exists, or while any of the three mesh
        // buffers is still missing.
        if (shadowTexture != -1)
            return;

        if (vertexBuffer == null)
            return;

        if (texCoordBuffer == null)
            return;

        if (indicesBuffer == null)
            return;

        Log.d(TAG, "gen shadow texture");

        // Slot 0 holds the framebuffer, slot 1 the depth renderbuffer and slot 2 the colour
        // texture.
        int[] shadowTextures = new int[3];

        int glWidth = glView.getWidth();
        int glHeight = glView.getHeight();

        GLES20.glGenFramebuffers(1, shadowTextures, 0); // 프레임버퍼 생성.

        GLES20.glGenRenderbuffers(1, shadowTextures, 1); // 렌더버퍼 생성.

        // Generate Texture
        GLES20.glGenTextures(1, shadowTextures, 2); // 텍스처 생성.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, shadowTextures[2]);

        // A null data pointer only allocates storage at the view's size; the shadow pass fills it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, glWidth, glHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);


        // 렌더버퍼 설정.
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, shadowTextures[1]);
        // The 16-bit depth attachment lets the shadow pass use depth testing while rendering
        // off-screen.
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, glWidth, glHeight); // 16비트 buffer storage buffer allocation

        // Bind the framebuffer object
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, shadowTextures[0]);

        // The texture becomes colour attachment 0, so the shadow pass draws into it and
        // glReadPixels in savePixels reads from it while this framebuffer stays bound.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, shadowTextures[2], 0); //텍스처와 프레임버퍼 연결

        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, shadowTextures[1]); // 렌더버퍼와 프레임버퍼 연결.

        // Render the shadow into the framebuffer
        shadowRenderer.drawTexture(vertexBuffer, texCoordBuffer, indicesBuffer, textures[0]);

        // The framebuffer is still bound here, so the readback sees the off-screen image and not
        // the screen.
        Bitmap bitmap = savePixels(glWidth, glHeight); // Read back the rendered pixels

        // loadTexture stores the new id in shadowTexture, which also makes later calls return at
        // the first guard.
        loadTexture(bitmap); // Load texture

        // Leaves the finished shadow texture bound on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, shadowTexture);

        // Delete resources.
        GLES20.glDeleteRenderbuffers(1, shadowTextures, 1);
        // Deleting a bound framebuffer makes the default framebuffer current again; the temporary
        // texture can go because its pixels were already copied into the bitmap.
        GLES20.glDeleteFramebuffers(1, shadowTextures, 0);
        GLES20.glDeleteTextures(1, shadowTextures, 2);
    }

    public ArrayList<Animator> getAnimators() {
        return animator;
    }

    /**
     * Writes the bitmap as PNG to fileName, where the quality argument has no effect; open and
     * write errors are only logged.
     */
    private void saveBitmapToJpeg(Bitmap bitmap, String fileName) {
        try {
            FileOutputStream out = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.toString());
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Reads the view, finds the rectangle that holds the non-zero pixels, reads that rectangle
     * again and centres it as a black silhouette in a transparent bitmap twice its width and
     * height. It expects at least one non-zero pixel, because otherwise the bounds keep their
     * sentinel values.
     */
    private Bitmap savePixels(int glWidth, int glHeight) {
        int bitmapBuffer[] = new int[glWidth * glHeight];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);
        // GL rows start at the bottom of the framebuffer, so buffer row 0 is the bottom row of the
        // view.
        GLES20.glReadPixels(0, 0, glWidth, glHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuffer);

        intBuffer.position(0);

        int k = 0;
        int[] buffer = intBuffer.array();

        // left keeps the smallest x, right the smallest y, top the largest x and bottom the
        // largest y of any non-zero pixel.
        int top = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        int left = Integer.MAX_VALUE;
        int right = Integer.MAX_VALUE;

        // Bounds of the non-empty pixels
        for (int y = 0; y < glHeight; y++) {
            for (int x = 0; x < glWidth; x++) {
                // Only zero against non-zero is tested, so the byte order packed into each int
                // doesn't matter.
                if (buffer[k] != 0) {
                    if (left > x) {
                        left = x;
                    }

                    if (right > y) {
                        right = y;
                    }

                    if (top < x) {
                        top = x;
                    }

                    if (bottom < y) {
                        bottom = y;
                    }
                }

                k++;
            }
        }

        // Both bounds are inclusive; pixels found from x = 10 to x = 29 give a width of 20.
        int imageWidth = top - left + 1;
        int imageHeight = bottom - right + 1;

        IntBuffer subIntBuffer = IntBuffer.wrap(new int[imageWidth * imageHeight]);
        subIntBuffer.position(0);
        // The second read starts at (left, right), the lower-left corner of the found rectangle,
        // and covers only that rectangle.
        GLES20.glReadPixels(left, right, imageWidth, imageHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, subIntBuffer);
        subIntBuffer.position(0);

        int subBuffer[] = subIntBuffer.array();

        /*-----------------------------------------------*/
        // Black silhouette centered in a transparent image of double size
        ArrayList<Integer> values = new ArrayList<>();

        // Padding puts floor(h/2) empty rows above and ceil(h/2) below, and each row gets
        // floor(w/2) pixels before and ceil(w/2) after; w = 5 gives 2 + 5 + 3 = 10 pixels per row,
        // h = 4 gives 2 + 4 + 2 = 8 rows.
        for (int y = 0; y < Math.floor(imageHeight / 2f); y++)
            for (int i = 0; i < imageWidth * 2; i++)
                values.add((int) 0x00000000);

        for (int y = 0; y < imageHeight; y++) {
            for (int i = 0; i < Math.floor(imageWidth / 2f); i++)
                values.add((int) 0x00000000);

            // 0xff000000 is opaque black in ARGB_8888, and an empty pixel stays fully transparent.
            for (int x = 0; x < imageWidth; x++)
                values.add(subBuffer[y * imageWidth + x] == 0 ? (int) 0x00000000 : (int) 0xff000000);

            for (int i = 0; i < Math.ceil(imageWidth / 2f); i++)
                values.add((int) 0x00000000);
        }

        for (int y = 0; y < Math.ceil(imageHeight / 2f); y++)
            for (int i = 0; i < imageWidth * 2; i++)
                values.add((int) 0x00000000);

        /*-----------------------------------------------*/
        int[] values_array = new int[values.size()];
        for (int i = 0; i < values.size(); i++) values_array[i] = values.get(i);

        // Rows keep GL's bottom-first order, and texImage2D later uploads bitmap row 0 as texture
        // row 0, so the texture keeps the framebuffer's orientation.
        return Bitmap.createBitmap(values_array, imageWidth * 2, imageHeight * 2, Bitmap.Config.ARGB_8888);
    }

    // 그림자 적용
    private void loadTexture(Bitmap b) {
        // The id is created only once; later calls upload into the same texture.
        if (shadowTexture == -1) {
            int[] textures = new int[1];
            GLES20.glGenTextures(textures.length, textures, 0);
            shadowTexture = textures[0];
        }

        // Blending is enabled with standard alpha blending and stays enabled after this method
        // returns.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, shadowTexture);
        // Nearest filtering without mipmaps keeps the texture complete; a mipmap minifying filter
        // would need glGenerateMipmap.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, b, 0);
        // The bitmap is recycled after upload, so the caller must not use it again.
        b.recycle();
    }

    /**
     * Normalize a vec 3
     *
     * @param v vector to normalize in place
     */
    private static void normalizeVec3(float[] v) {
        // (3, 4, 0) has length 5, so it becomes (0.6, 0.8, 0); a zero vector gives 1/0 = Infinity
        // and then NaN components, and v[3] is never touched.
        float reciprocalLength = 1.0f / (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        v[0] *= reciprocalLength;
        v[1] *= reciprocalLength;
        v[2] *= reciprocalLength;
    }

    public void setTransparency(float transparencyValue) {
        // Clamps into [0, 1]: 1.5 becomes 1 and -0.2 becomes 0, while NaN passes through both Math
        // calls unchanged.
        this.transparencyValue = Math.min(transparencyValue, 1.000f);
        this.transparencyValue = Math.max(this.transparencyValue, 0.000f);
    }

    public float getTransparency() {
        return this.transparencyValue;
    }

    /**
     * Starts video and audio only; animators are driven by their own update calls in the draw
     * methods.
     */
    public void playMedia() {
        if (videoRenderer != null)
            videoRenderer.play();
        if (audioPlayer != null)
            audioPlayer.play();
    }

    /**
     * Differs from stopAndSeekFirstMedia only in the flag passed to video and audio stop;
     * animators get true in both.
     */
    public void stopMedia() {
        if (videoRenderer != null)
            videoRenderer.stop(false);
        if (audioPlayer != null)
            audioPlayer.stop(false);
        if (animator != null)
            for (int i = 0; i < animator.size(); i++)
                animator.get(i).stop(true, object3DDataList);
    }

    public void stopAndSeekFirstMedia() {
        if (videoRenderer != null)
            videoRenderer.stop(true);
        if (audioPlayer != null)
            audioPlayer.stop(true);
        if (animator != null)
            for (int i = 0; i < animator.size(); i++)
                animator.get(i).stop(true, object3DDataList);
    }

    /**
     * Releases video and audio only; animators and GL objects are left alone.
     */
    public void releaseMedias() {
        if (videoRenderer != null)
            videoRenderer.release();
        if (audioPlayer != null)
            audioPlayer.release();
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }


    /**
     * clone on a float array returns a new array, so callers can change it without moving the
     * model.
     */
    float[] getModelMatrix() {
        return (float[]) modelMatrix.clone();
    }

    public Matrix44F getModelMatrix44F() {
        return new Matrix44F(modelMatrix);
    }

    /**
     * Copies 16 values into modelMatrix; fixedModelMatrix and the Collada objects' matrices keep
     * their previous values.
     */
    public void setModelMatrix44F(Matrix44F matrix) {
        float[] data = matrix.getData();
        System.arraycopy(data, 0, modelMatrix, 0, modelMatrix.length);
    }

    /**
     * The box is named after mId and built from the current vertexBuffer, which is the Collada
     * data for animated models, and the current model matrix.
     */
    public BoundingBox getBoundingBox() {
        return BoundingBox.create(String.format("%s_BoundingBox", mId), vertexBuffer, modelMatrix);
    }

    FloatBuffer getVertexBuffer() {
        return BufferUtils.cloneBuffer(vertexBuffer);
    }

    ShortBuffer getIndicesBuffer() {
        return BufferUtils.cloneBuffer(indicesBuffer);
    }

    public int getShadowTexture() {
        return shadowTexture;
    }

    public VideoRenderer getVideoRenderer() {
        return videoRenderer;
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public List<Object3DData> getAnimationModel() {
        return object3DDataList;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Local load: the MTL name comes from the OBJ's own mtllib entry, located beside the OBJ.
     */
    @SuppressLint("NewApi")
    public void createOnLocal(Context context, ArDataInfo arDataInfo) throws IOException {
        createOn(context, arDataInfo.mObjFile, arDataInfo.mMtlFile, arDataInfo, false);
    }

    /**
     * Asset flag set: the MTL is read from the given mtlPath rather than from the OBJ's mtllib
     * name.
     */
    @SuppressLint("NewApi")
    public void createOnGlThread(Context context, String objPath, String mtlPath, ArDataInfo arDataInfo) throws IOException {
        createOn(context, objPath, mtlPath, arDataInfo, true);
    }

    /**
     * Loads a model and one texture from the app's assets, with a single VBO and IBO, no VAOs, no
     * sub-data and no media.
     */
    public void createOnGlThread(String objFileName, String textureName) throws IOException {

        mId = objFileName;

        // Read the texture.
        Bitmap btextureBitmap = BitmapFactory.decodeStream(context.getAssets().open(textureName));

        // texture 세팅
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Generates as many ids as textures currently holds, one by default, but fills only
        // textures[0].
        GLES20.glGenTextures(textures.length, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // The mipmap minifying filter relies on the glGenerateMipmap call after the upload.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, btextureBitmap, 0);
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        btextureBitmap.recycle();

        // 경로명 파일명 확장자명 동적으로 가져오게.
        String[] objFileNameSplit = objFileName.split("/");

        String objFileNameFilterBase = getParentPath(objFileNameSplit);
        String objFileNameFilter = objFileNameSplit[objFileNameSplit.length - 1];
        objFileNameFilter = objFileNameFilter.substring(0, objFileNameFilter.lastIndexOf("."));
        objFileNameFilter = filterDirPath(objFileNameFilter);
        // Same sanitizing as createOn, and the extension is forced to ".obj"; "models/andy.obj"
        // stays "models/andy.obj".
        objFileName = String.format("%s%s.obj", objFileNameFilterBase, objFileNameFilter);

        // Read the obj file.
        InputStream objInputStream = context.getAssets().open(objFileName);
        Obj obj = ObjReader.read(objInputStream);

        // Prepare the Obj so that its structure is suitable for
        // rendering with OpenGL:
        // 1. Triangulate it
        // 2. Make sure that texture coordinates are not ambiguous
        // 3. Make sure that normals are not ambiguous
        // 4. Convert it to single-indexed data
        Obj renderObj = ObjUtils.convertToRenderable(obj);

        mObj = renderObj;

        // Three indices per face of the triangulated mesh, read as ints and narrowed to shorts so
        // they can be drawn with GL_UNSIGNED_SHORT.
        IntBuffer wideIndices = ObjData.getFaceVertexIndices(renderObj, 3);
        FloatBuffer vertices = ObjData.getVertices(renderObj);
        FloatBuffer texCoords = ObjData.getTexCoords(renderObj, 2);
        FloatBuffer normals = ObjData.getNormals(renderObj);

        vertexBuffer = vertices;
        texCoordBuffer = texCoords;

        ShortBuffer indices = BufferUtils.convertIntBufferToShortBuffer(wideIndices);
        indicesBuffer = indices.duplicate();

        // Buffer Setting
        int[] vbos = new int[2];
        GLES20.glGenBuffers(2, vbos, 0);
        vertexBufferId = vbos[0];
        indexBufferId = vbos[1];

        verticesBaseAddress = 0;
        // Same positions-texcoords-normals layout and byte offsets as createOn.
        texCoordsBaseAddress = verticesBaseAddress + 4 * vertices.limit();
        normalsBaseAddress = texCoordsBaseAddress + 4 * texCoords.limit();
        final int totalBytes = normalsBaseAddress + 4 * normals.limit();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, totalBytes, null, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, verticesBaseAddress, 4 * vertices.limit(), vertices);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, texCoordsBaseAddress, 4 * texCoords.limit(), texCoords);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, normalsBaseAddress, 4 * normals.limit(), normals);
        // Both buffers are unbound after upload; the draw methods bind them again by id.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
        indexCount = indices.limit();
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, 2 * indexCount, indices, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);

        /////////////////////basic shader  set......
        final int vertexShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_VERTEX_SHADER, R.raw.color_v);
        final int passthroughShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, R.raw.color_f);

        colorProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(colorProgram, vertexShader);
        GLES20.glAttachShader(colorProgram, passthroughShader);
        GLES20.glLinkProgram(colorProgram);

        colorPositionAttribute = GLES20.glGetAttribLocation(colorProgram, "vertexPosition");
        colorModelViewProjectionUniform = GLES20.glGetUniformLocation(colorProgram, "u_mvpMatrix");
        colorLightColorHandle = GLES20.glGetUniformLocation(colorProgram, "u_lightColor");
        colorTransparencyHandle = GLES20.glGetUniformLocation(colorProgram, "u_transparency");

        // Read the vertex/fragment shader definition from res/raw and compile the shader.
        int vertexShader2 = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_VERTEX_SHADER, R.raw.object_vertex);
        int fragmentShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, R.raw.object_fragment);

        // Link the vertex/fragment shader in a program.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader2);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glUseProgram(program);

        // Get the ModelViewProjection matrix uniforms.
        modelViewUniform = GLES20.glGetUniformLocation(program, "u_ModelView");
        modelViewProjectionUniform = GLES20.glGetUniformLocation(program, "u_ModelViewProjection");

        // Get the object attributes.
        positionAttribute = GLES20.glGetAttribLocation(program, "a_Position");
        normalAttribute = GLES20.glGetAttribLocation(program, "a_Normal");
        texCoordAttribute = GLES20.glGetAttribLocation(program, "a_TexCoord");

        // Get the texture sampler uniform.
        textureUniform = GLES20.glGetUniformLocation(program, "u_Texture");

        // Get the lighting uniform.
        lightingParametersUniform = GLES20.glGetUniformLocation(program, "u_LightingParameters");

        // Get the material uniform.
        materialParametersUniform = GLES20.glGetUniformLocation(program, "u_MaterialParameters");

        transparencyHandle = GLES20.glGetUniformLocation(program, "u_transparency");

        // Starts at identity until updateModelMatrix or setModelMatrix44F moves the model.
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(fixedModelMatrix, 0);
    }

}
