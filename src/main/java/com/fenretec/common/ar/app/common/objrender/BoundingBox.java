/*
 * Builds an axis-aligned box from a model's raw vertex coordinates, then answers size, containment
 * and footprint-overlap queries about it and can draw it in OpenGL ES 2.0. create scans the
 * vertices for per-axis extents and the private constructor stores them plus a model matrix.
 * getVertex produces the eight corners, optionally turned by an angle, and both the render mesh
 * and the overlap test isCrashCehck are built from those corners. Render state (program, handles,
 * buffers) is created lazily on the first draw call, so draw must run on a thread with a current
 * GL context.
 */
package com.fenretec.common.ar.app.common.objrender;

import android.content.Context;
import android.opengl.GLES20;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.ui.FloorAreaDataInfo;
import com.fenretec.common.ar.utils.BufferUtils;
import com.fenretec.common.ar.utils.Color;
import com.fenretec.common.ar.utils.Matrix44F;
import com.fenretec.common.ar.utils.Vec2F;
import com.fenretec.common.ar.utils.Vec3F;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Locale;

public final class BoundingBox 
{
	private static final String TAG = "BoundingBox";
	/**
	 * Used only by toString.
	 */
	private final String id; // 바운드 박스 아이디

	/**
	 * 
	 * 모델의 x 축 최소값, y 축 최소값, z 축 최소값
	 * 
	 * 모델의 x 축 최대값, y 축 최대값, z 축 최대값
	 * 
	 */
	private final float xMin, xMax;
	private final float yMin, yMax;
	private final float zMin, zMax;
	// 박스의 x, y, z 축 최소값 / 최대값
	private final Vec3F min;
	private final Vec3F max;

	// 박스의 중심점
	private final Vec3F center;

	// 모델 변환 행렬
	private final Matrix44F modelMatrix;

	/**
	 * Distance each corner is pushed outward to make the thin bar geometry that stands in for the
	 * box edges; larger values give thicker edges.
	 */
	private final static float lineScale = 0.0005f;
	private final static int COORDS_PER_VERTEX = 3;
	/**
	 * Null until initGLVariables runs; draw treats a null buffer as "render state not created
	 * yet".
	 */
	private FloatBuffer vertexBuffer = null;
	private ShortBuffer indicesBuffer = null;

	/**
	 * GL object names; valid only in the GL context that was current when initGLVariables ran.
	 */
	private int program;
	private int aPositionHandle;
	private int uColorHandle;
	private int uMVPMatrixHandle;


	/**
	 * Extents and center are fixed at construction; only the render fields change afterwards.
	 */
	private BoundingBox(String id, float xMin, float xMax, float yMin, float yMax, float zMin, float zMax, float[] modelMatrixData) {
		this.id = id;
		this.xMin = xMin;
		this.xMax = xMax;
		this.yMin = yMin;
		this.yMax = yMax;
		this.zMin = zMin;
		this.zMax = zMax;

		this.min = new Vec3F(xMin, yMin, zMin);
		this.max = new Vec3F(xMax, yMax, zMax);

		this.center = Vec3F.center(min, max);
		modelMatrix = new Matrix44F(modelMatrixData);
	}

	//Creates a bounding box where the final Model is positioned and rotated according to the transformation matrix.
	public static BoundingBox create(String id, FloatBuffer vertices, float[] modelMatrixData) {
	    // Start inverted so the first vertex sets both min and max; with no complete vertex the
	    // box keeps these values and is inverted (min greater than max).
	    float[] mins = { Float.MAX_VALUE,  Float.MAX_VALUE,  Float.MAX_VALUE};
	    float[] maxs = { -Float.MAX_VALUE,  -Float.MAX_VALUE,  -Float.MAX_VALUE};
	
	    // The stored extents come from the untransformed vertex coordinates; modelMatrixData is
	    // kept and applied only in draw, not used here.
	    float[] vertexArray = BufferUtils.floatBufferToArray(vertices);
	    // Reads x, y, z triples; stopping at length - 2 drops a trailing incomplete triple instead
	    // of reading past the end.
	    for (int i = 0; i < vertexArray.length - 2; i+=3) {
	    	float[] resultVector = new float[]{
	    			vertexArray[i],
	    			vertexArray[i+1], 
	    			vertexArray[i+2], 
	    			1f };
	    	for (int k = 0; k < 3; k++) {
                if(resultVector[k] < mins[k])
                	mins[k] = resultVector[k];
                if(resultVector[k] > maxs[k])
                	maxs[k] = resultVector[k];
            }
	    }
	   	
	    //버퍼를 사용할 때가 아닐 때 위치를 0으로 복구해야 합니다.
	    //그렇지 않으면 나중에 문제가 발생할 수 있습니다.
	    vertices.position(0);
	    return new BoundingBox(id, mins[0], maxs[0], mins[1], maxs[1], mins[2], maxs[2], modelMatrixData);
	}

	// 실제 렌더링하기 위한 세팅값을 지정
	private void generateIndicesArrayForRender() {
		// Triangles reference vertices by their order in generateVertexArrayForRender, so
		// reordering either side breaks the mesh. Every index is below 64, the number of vertices
		// that method builds, and values must fit in a short because draw uses GL_UNSIGNED_SHORT.
		indicesBuffer = BufferUtils.shortArrToBuffer(new short[]{
				0,48,49, 0,49,1, 1,49,33, 1,33,5, 5,33,32, 5,32,4, 4,32,48, 4,48,0,
				2,50,51, 2,51,3, 3,51,35, 3,35,7, 7,35,34, 7,34,6, 6,34,50, 6,50,2,
				8,56,57, 8,57,9, 9,57,41, 9,41,13, 13,41,40, 13,40,12, 12,40,56, 12,56,8,
				10,58,59, 10,59,11, 11,59,43, 11,43,15, 15,43,42, 15,42,14, 14,42,58, 14,58,10,
				
				0,16,19, 0,19,3, 16,20,23, 16,23,19, 20,4,7, 20,7,23, 4,0,3, 4,3,7,
				32,48,51, 32,51,35, 48,52,55, 48,55,51, 52,36,39, 52,39,55, 36,32,35, 36,35,39,
				8,24,27, 8,27,11, 24,28,31, 24,31,27, 28,12,15, 28,15,31, 12,8,11, 12,11,15,
				40,56,59, 40,59,43, 56,60,63, 56,63,59, 60,44,47, 60,47,63, 44,40,43, 44,43,47,
				
				16,28,29, 16,29,17, 17,29,13, 17,13,1, 1,13,12, 1,12,0, 0,12,28, 0,28,16,
				18,30,31, 18,31,19, 19,31,15, 19,15,3, 3,15,14, 3,14,2, 2,14,30, 2,30,18,
				48,60,61, 48,61,49, 49,61,45, 49,45,33, 33,45,44, 33,44,32, 32,44,60, 32,60,48,
				50,62,63, 50,63,51, 51,63,47, 51,47,35, 35,47,46, 35,46,34, 34,46,62, 34,62,50
		});
	}
	
	/**
	 * Builds 64 vertices in eight groups of eight: each group takes two corners and offsets each
	 * by lineScale along four named directions. Corners come from getVertex with angle 0, so the
	 * mesh is built from the box corners as stored, and the model matrix turns it in draw.
	 */
	private void generateVertexArrayForRender() {
		final double angleRad = 0.0;
		final Vec3F[] v = getVertex(angleRad);
		final Vec3F p1 = v[0], p2 = v[1], p3 = v[2], p4 = v[3],
				p5 = v[4], p6 = v[5], p7 = v[6], p8 = v[7];

		// 각 꼭지점 주위에 lineScale 만큼 떨어진 점들 (아래쪽 꼭지점 먼저, 그 다음 위쪽 꼭지점)
		vertexBuffer = BufferUtils.floatVertexArrToBuffer(
				new float[][]{
						generateVertexArrayForRender_subMethod(p5, Vec3F.DIR_LEFT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p5, Vec3F.DIR_RIGHT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p6, Vec3F.DIR_LEFT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p6, Vec3F.DIR_RIGHT_DOWN_BACK),

						generateVertexArrayForRender_subMethod(p5, Vec3F.DIR_LEFT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p5, Vec3F.DIR_RIGHT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p6, Vec3F.DIR_LEFT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p6, Vec3F.DIR_RIGHT_DOWN_FORWARD),

						generateVertexArrayForRender_subMethod(p7, Vec3F.DIR_LEFT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p7, Vec3F.DIR_RIGHT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p8, Vec3F.DIR_LEFT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p8, Vec3F.DIR_RIGHT_DOWN_BACK),

						generateVertexArrayForRender_subMethod(p7, Vec3F.DIR_LEFT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p7, Vec3F.DIR_RIGHT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p8, Vec3F.DIR_LEFT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p8, Vec3F.DIR_RIGHT_DOWN_FORWARD),
						
						generateVertexArrayForRender_subMethod(p5, Vec3F.DIR_LEFT_UP_BACK),
						generateVertexArrayForRender_subMethod(p5, Vec3F.DIR_RIGHT_UP_BACK),
						generateVertexArrayForRender_subMethod(p6, Vec3F.DIR_LEFT_UP_BACK),
						generateVertexArrayForRender_subMethod(p6, Vec3F.DIR_RIGHT_UP_BACK),

						generateVertexArrayForRender_subMethod(p5, Vec3F.DIR_LEFT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p5, Vec3F.DIR_RIGHT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p6, Vec3F.DIR_LEFT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p6, Vec3F.DIR_RIGHT_UP_FORWARD),

						generateVertexArrayForRender_subMethod(p7, Vec3F.DIR_LEFT_UP_BACK),
						generateVertexArrayForRender_subMethod(p7, Vec3F.DIR_RIGHT_UP_BACK),
						generateVertexArrayForRender_subMethod(p8, Vec3F.DIR_LEFT_UP_BACK),
						generateVertexArrayForRender_subMethod(p8, Vec3F.DIR_RIGHT_UP_BACK),

						generateVertexArrayForRender_subMethod(p7, Vec3F.DIR_LEFT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p7, Vec3F.DIR_RIGHT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p8, Vec3F.DIR_LEFT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p8, Vec3F.DIR_RIGHT_UP_FORWARD),
						
						generateVertexArrayForRender_subMethod(p1, Vec3F.DIR_LEFT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p1, Vec3F.DIR_RIGHT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p2, Vec3F.DIR_LEFT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p2, Vec3F.DIR_RIGHT_DOWN_BACK),

						generateVertexArrayForRender_subMethod(p1, Vec3F.DIR_LEFT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p1, Vec3F.DIR_RIGHT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p2, Vec3F.DIR_LEFT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p2, Vec3F.DIR_RIGHT_DOWN_FORWARD),

						generateVertexArrayForRender_subMethod(p3, Vec3F.DIR_LEFT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p3, Vec3F.DIR_RIGHT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p4, Vec3F.DIR_LEFT_DOWN_BACK),
						generateVertexArrayForRender_subMethod(p4, Vec3F.DIR_RIGHT_DOWN_BACK),

						generateVertexArrayForRender_subMethod(p3, Vec3F.DIR_LEFT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p3, Vec3F.DIR_RIGHT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p4, Vec3F.DIR_LEFT_DOWN_FORWARD),
						generateVertexArrayForRender_subMethod(p4, Vec3F.DIR_RIGHT_DOWN_FORWARD),
						
						generateVertexArrayForRender_subMethod(p1, Vec3F.DIR_LEFT_UP_BACK),
						generateVertexArrayForRender_subMethod(p1, Vec3F.DIR_RIGHT_UP_BACK),
						generateVertexArrayForRender_subMethod(p2, Vec3F.DIR_LEFT_UP_BACK),
						generateVertexArrayForRender_subMethod(p2, Vec3F.DIR_RIGHT_UP_BACK),

						generateVertexArrayForRender_subMethod(p1, Vec3F.DIR_LEFT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p1, Vec3F.DIR_RIGHT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p2, Vec3F.DIR_LEFT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p2, Vec3F.DIR_RIGHT_UP_FORWARD),

						generateVertexArrayForRender_subMethod(p3, Vec3F.DIR_LEFT_UP_BACK),
						generateVertexArrayForRender_subMethod(p3, Vec3F.DIR_RIGHT_UP_BACK),
						generateVertexArrayForRender_subMethod(p4, Vec3F.DIR_LEFT_UP_BACK),
						generateVertexArrayForRender_subMethod(p4, Vec3F.DIR_RIGHT_UP_BACK),

						generateVertexArrayForRender_subMethod(p3, Vec3F.DIR_LEFT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p3, Vec3F.DIR_RIGHT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p4, Vec3F.DIR_LEFT_UP_FORWARD),
						generateVertexArrayForRender_subMethod(p4, Vec3F.DIR_RIGHT_UP_FORWARD),
		});
	}

	/**
	 * Example with a direction of (-1,-1,-1): corner (1,0,0) becomes (0.9995,-0.0005,-0.0005).
	 */
	private float[] generateVertexArrayForRender_subMethod(Vec3F vec3, Vec3F direction) { // vec3 에서 방향벡터에 lineScale 을 곱한 만큼 이동한 좌표
		return new float[]{
			vec3.x() + direction.x() * lineScale,
			vec3.y() + direction.y() * lineScale,
			vec3.z() + direction.z() * lineScale
		};
	}
	
	/**
	 * Shader load and link happen on first draw. The strings passed to the location lookups must
	 * match the names in the line shader sources, or the handles come back as -1.
	 */
	private void initGLVariables(Context context) {
		int vertexShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_VERTEX_SHADER, R.raw.line_v);
		int fragmentShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, R.raw.line_f);

		program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, vertexShader);
		GLES20.glAttachShader(program, fragmentShader);
		GLES20.glLinkProgram(program);


		aPositionHandle = GLES20.glGetAttribLocation(program, "vPosition");
		uColorHandle = GLES20.glGetUniformLocation(program, "vColor");
		uMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");

		// Filling the buffers here is also what stops draw from calling this method again.
		generateVertexArrayForRender();
		generateIndicesArrayForRender();
	}


	// 분리축 검사로 두 사각형의 교차 여부 판단
	private boolean isTwoRectanglesIntersect(Vec2F[] a, Vec2F[] b){
		Vec2F[][] polygons = new Vec2F[][] {a, b};

		for (Vec2F[] polygon : polygons) {
			for (int i1 = 0; i1 < polygon.length; i1++) {
				int i2 = (i1 + 1) % polygon.length;
				Vec2F p1 = polygon[i1];
				Vec2F p2 = polygon[i2];

				// Edge (dx, dy) gives the perpendicular (dy, -dx); it need not be unit length
				// because both polygons are projected onto the same vector.
				Vec2F normal = new Vec2F(p2.y() - p1.y(), p1.x() - p2.x());

				float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE;
				float minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;

				for (int j = 0; j < a.length; j++) {
					Vec2F ap = a[j];
					float projected =  normal.x() * ap.x() + normal.y() * ap.y();
					if (projected < minA) {
						minA = projected;
					}
					if (projected > maxA) {
						maxA = projected;
					}
				}
				for (int j = 0; j < b.length; j++) {
					Vec2F bp = b[j];
					float projected =  normal.x() * bp.x() + normal.y() * bp.y();
					if (projected < minB) {
						minB = projected;
					}
					if (projected > maxB) {
						maxB = projected;
					}
				}
				// Example: squares x 0..1 and x 2..3, edge (1,0)->(1,1) gives normal (1,0); A
				// projects to 0..1, B to 2..3, maxA 1 < minB 2, so they do not intersect. Touching
				// intervals count as intersecting.
				if (maxA < minB || maxB < minA) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Draw the cube.
	 *
	 * @param viewMatrix
	 *            A 4x4 view matrix, in column-major order.
	 * @param projMatrix
	 *            A 4x4 projection matrix, in column-major order.
	 */

	public void draw(Context ctx, float[] viewMatrix, float[] projMatrix) {
		// Lazy init; needs a valid Context for the shader resources.
		if((vertexBuffer == null ) || (indicesBuffer == null)) {
			initGLVariables(ctx);
		}

		// Reset positions because GL reads the buffers from their current position.
		vertexBuffer.position(0);
		indicesBuffer.position(0);

		// MVP = projection × view × model, all column-major.
		Matrix44F modelViewMatrix = Matrix44F.getMultiplied(viewMatrix, modelMatrix);
		Matrix44F modelViewProjectMatrix = Matrix44F.getMultiplied(projMatrix, modelViewMatrix);

		float[] mvpArr = modelViewProjectMatrix.getData();


		// GL_ALWAYS draws the box over existing geometry regardless of depth; the closing call
		// resets the depth function to GL_LESS.
		GLES20.glDepthFunc(GLES20.GL_ALWAYS);
		// Set the program
		GLES20.glUseProgram(program);

		// Enable attributes
		GLES20.glEnableVertexAttribArray(aPositionHandle);
		// Stride is three floats of four bytes, matching the tightly packed x, y, z layout.
		GLES20.glVertexAttribPointer(aPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, COORDS_PER_VERTEX * 4, vertexBuffer);
		Color red = Color.get(1.f, 0.f, 0.f, 1.0f);
		red.setGLColor(uColorHandle);

		GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, mvpArr, 0);
		// Index count is the buffer's limit, so the full table is drawn each call.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesBuffer.limit(), GLES20.GL_UNSIGNED_SHORT, indicesBuffer);

		GLES20.glDisableVertexAttribArray(aPositionHandle);
		GLES20.glDepthFunc(GLES20.GL_LESS);
	}

	public Vec3F getCenter() {
		return center;
	}

	/**
	 * Drops y; useful for the floor-plane checks below.
	 */
	public Vec2F getCenterXZ() {
		return center.toVec2F_XZ();
	}

	/**
	 * Axis-aligned extents of the corners after turning them by the angle, in the order xMin,
	 * xMax, yMin, yMax, zMin, zMax. Turning can widen the x and z extents; y is unchanged because
	 * only x and z are rotated.
	 */
	public float[] getCoord(double horizontalAngleRad) {
		Vec3F[] vertexArray = getVertex(horizontalAngleRad);
		float xMinVal=vertexArray[0].x();
		float xMaxVal=vertexArray[0].x();

		float yMinVal=vertexArray[0].y();
		float yMaxVal=vertexArray[0].y();

		float zMinVal=vertexArray[0].z();
		float zMaxVal=vertexArray[0].z();
		for (Vec3F v : vertexArray) {
			
    		if(xMinVal > v.x() ) {
    			xMinVal = v.x();
    		}
    		if(xMaxVal < v.x()) {
    			xMaxVal = v.x();
    		}

    		if(yMinVal > v.y()) {
    			yMinVal = v.y();
    		}
    		if(yMaxVal < v.y()) {
    			yMaxVal = v.y();
    		}

    		if(zMinVal > v.z()) {
    			zMinVal = v.z();
    		}
    		if(zMaxVal < v.z()) {
    			zMaxVal = v.z();
    		}

		}
		return new float[] { xMinVal, xMaxVal, yMinVal, yMaxVal, zMinVal, zMaxVal };
	}

	/**
	 * Center of the bottom face: mid x, minimum y, mid z.
	 */
	public float[] getDrawLineCoords() {

		return new float[] {
				// center x
				(xMax + xMin)/2.0f,
				yMin,
				// center z
				(zMax + zMin)/2.0f
		};
	}

	/**
	 * Example: x from 0 to 2 and z from 1 to 4 gives 2 × 3 = 6. abs keeps the result non-negative
	 * for an inverted box.
	 */
	public float getFloorArea() { // 바닥 면적 개념 적용 지점
		return (float)Math.abs(xMax - xMin) * (float)Math.abs(zMax - zMin);
	}

	/**
	 * Returns per-axis lengths, the x-z floor area and the volume together; all values use abs,
	 * unlike getVolume.
	 */
	public FloorAreaDataInfo getFloorAreaDataInfo() {
		// 인식된 바닥 정보 값 지정
		float mAreaX = 0.0f;
		float mAreaY = 0.0f;
		float mAreaZ = 0.0f;
		float mAreaXZ = 0.0f;
		float mAreaXYZ = 0.0f;

		// Example: lengths 2, 1.5, 3 give floor area 6 and volume 9.
		mAreaX = (float)Math.abs(xMax - xMin);
		mAreaY = (float)Math.abs(yMax - yMin);
		mAreaZ = (float)Math.abs(zMax - zMin);
		mAreaXZ = mAreaX * mAreaZ; // 바닥 면적
		mAreaXYZ = mAreaXZ * mAreaY; // 체적

		FloorAreaDataInfo data = new FloorAreaDataInfo();
		data.setmAreaX(mAreaX);
		data.setmAreaY(mAreaY);
		data.setmAreaZ(mAreaZ);
		data.setmAreaXZ(mAreaXZ);
		data.setmAreaXYZ(mAreaXYZ);

		return data;
	}

	public Vec3F getMax() {
		return max;
	}

	public Vec3F getMin() {
		return min;
	}

	/**
	 * Signed lengths; an inverted box from empty input yields negative values.
	 */
	public Vec3F getSize() {
		return new Vec3F((xMax-xMin), (yMax-yMin), (zMax-zMin));
	}

	/**
	 * p1 to p4 lie on the top face (yMax) and p5 to p8 on the bottom face (yMin); within each face
	 * the order is (xMin,zMin), (xMax,zMin), (xMin,zMax), (xMax,zMax).
	 * generateVertexArrayForRender and isCrashCehck index into this order.
	 */
	public Vec3F[] getVertex(double horizontalAngleRad) {
		// Only x and z go through rotateRadian; y is attached afterwards.
		Vec3F p1 = new Vec2F(xMin, zMin).rotateRadian(horizontalAngleRad).toVec3F_XZ(yMax);
		Vec3F p2 = new Vec2F(xMax, zMin).rotateRadian(horizontalAngleRad).toVec3F_XZ(yMax);
		Vec3F p3 = new Vec2F(xMin, zMax).rotateRadian(horizontalAngleRad).toVec3F_XZ(yMax);
		Vec3F p4 = new Vec2F(xMax, zMax).rotateRadian(horizontalAngleRad).toVec3F_XZ(yMax);
		Vec3F p5 = new Vec2F(xMin, zMin).rotateRadian(horizontalAngleRad).toVec3F_XZ(yMin);
		Vec3F p6 = new Vec2F(xMax, zMin).rotateRadian(horizontalAngleRad).toVec3F_XZ(yMin);
		Vec3F p7 = new Vec2F(xMin, zMax).rotateRadian(horizontalAngleRad).toVec3F_XZ(yMin);
		Vec3F p8 = new Vec2F(xMax, zMax).rotateRadian(horizontalAngleRad).toVec3F_XZ(yMin);

		return new Vec3F[] {p1,p2,p3,p4,p5,p6,p7,p8};
	}

	/**
	 * Corners of the box footprint on the x-z plane, rotated by the given angle.
	 */
	public Vec2F[] getVertexIgnoreY(double horizontalAngleRad) {
		// Unlike getVertex, corners are listed around the outline, which is the order
		// isTwoRectanglesIntersect needs.
		Vec2F p1 = new Vec2F(xMin, zMin).rotateRadian(horizontalAngleRad);
		Vec2F p2 = new Vec2F(xMax, zMin).rotateRadian(horizontalAngleRad);
		Vec2F p3 = new Vec2F(xMax, zMax).rotateRadian(horizontalAngleRad);
		Vec2F p4 = new Vec2F(xMin, zMax).rotateRadian(horizontalAngleRad);
		return new Vec2F[]{ p1, p2, p3, p4 };
	}

	/**
	 * No abs here, so an inverted box gives a non-positive or misleading product.
	 */
	public float getVolume() {
		return (xMax - xMin) * (yMax - yMin) * (zMax - zMin);
	}

	public float getxMax() {
		return xMax;
	}

	public float getxMin() {
		return xMin;
	}

	public float getyMax() {
		return yMax;
	}

	public float getyMin() {
		return yMin;
	}

	public float getzMax() {
		return zMax;
	}

	public float getzMin() {
		return zMin;
	}

	/**
	 * Bounds are inclusive: a point exactly on a face counts as inside. Always the negation of
	 * outOfBound.
	 */
	public boolean insideBounds(float x, float y, float z) {
		return !(
				x>xMax || x<xMin
				|| y < yMin || y > yMax
				|| z < zMin || z > zMax
		);
	}

	public boolean isBoundry(float dx, float dy, float dz) {
		return isBoundry(dx, dy, dz, 0);
	}

	/**
	 * Only the x-z footprints are tested; height plays no part. Each box is turned by its own
	 * angle, then shifted by its own offset's x and z.
	 */
	public boolean isCrashCehck(BoundingBox comparedObjBounding
												   , double anotherObjRotAdjustAngle
												   , double comparedObjRotAdjustAngle
												   , Vec3F anotherObjVec3PosOffset, Vec3F comparedObjVec3PosOffset) {
		// x, z에 대한 충돌 체크
		Vec3F[] anotherObjVec3PosArr = getVertex(anotherObjRotAdjustAngle);
		Vec3F[] comparedObjVec3PosArr = comparedObjBounding.getVertex(comparedObjRotAdjustAngle);

		// Bottom corners in the order 4, 5, 7, 6, that is (xMin,zMin), (xMax,zMin), (xMax,zMax),
		// (xMin,zMax), so consecutive points form the outline edges the separating-axis test
		// walks.
		Vec2F[] coord1 = new Vec2F[]{

				// 밑면
				Vec2F.add(anotherObjVec3PosArr[4].toVec2F_XZ(), anotherObjVec3PosOffset.toVec2F_XZ()),
				Vec2F.add(anotherObjVec3PosArr[5].toVec2F_XZ(), anotherObjVec3PosOffset.toVec2F_XZ()),
				Vec2F.add(anotherObjVec3PosArr[7].toVec2F_XZ(), anotherObjVec3PosOffset.toVec2F_XZ()),
				Vec2F.add(anotherObjVec3PosArr[6].toVec2F_XZ(), anotherObjVec3PosOffset.toVec2F_XZ())

		};

		Vec2F[] coord2 = new Vec2F[]{

				Vec2F.add(comparedObjVec3PosArr[4].toVec2F_XZ(), comparedObjVec3PosOffset.toVec2F_XZ()),
				Vec2F.add(comparedObjVec3PosArr[5].toVec2F_XZ(), comparedObjVec3PosOffset.toVec2F_XZ()),
				Vec2F.add(comparedObjVec3PosArr[7].toVec2F_XZ(), comparedObjVec3PosOffset.toVec2F_XZ()),
				Vec2F.add(comparedObjVec3PosArr[6].toVec2F_XZ(), comparedObjVec3PosOffset.toVec2F_XZ())

		};

		return isTwoRectanglesIntersect(coord1, coord2);
	}
	
	/**
	 * @param x 비교할 x 좌표
	 * @param z 비교할 z 좌표
	 * @param offsetThreshold 판정 여유치
	 */
	public boolean isInside(float x, float z, float offsetThreshold) { // 중심점과의 x-z 평면 거리가 박스의 x 축 또는 z 축 반경 이하이면 참
		float dx = center.x() - x;
		float dz = center.z() - z;
		float distance = (float) Math.sqrt(dx * dx + dz * dz);
		float width = xMax + offsetThreshold - xMin + offsetThreshold;
		float diagonal = (float) Math.sqrt(width * width);
		float bottomRadius = diagonal / 2.0f;
		width = zMax + offsetThreshold - zMin + offsetThreshold;
		diagonal = (float) Math.sqrt(width * width);
		float toplRadius = diagonal / 2.0f;

		return distance <= bottomRadius || distance <= toplRadius;
	}

	/**
	 * Strict comparisons, so points on a face are not out of bounds.
	 */
	public boolean outOfBound(float x, float y, float z) {
		return ( x>xMax || x<xMin
				|| y < yMin || y > yMax
				|| z < zMin || z > zMax);
	}
	
	@Override
	public String toString() {

		// The default locale can change the decimal separator in the output, e.g. a comma instead
		// of a point.
		return String.format(Locale.getDefault()
				, "BoundingBox {id='%s', xMin=%f, xMax=%f, yMin=%f, yMax=%f, zMin=%f, zMax=%f}"
				, id, xMin, xMax, yMin, yMax, zMin, zMax);
	}

	/**
	 * Tests only x and z, each widened by xzOffset on both sides; dy has no effect on the result.
	 * Example: x 0..1 with offset 0.1 accepts dx = 1.05 but rejects 1.2.
	 */
	public boolean isBoundry(float dx, float dy, float dz, float xzOffset) {

		if (dx > xMax + xzOffset) {
			return false;
		}
		if (dx < xMin - xzOffset) {
			return false;
		}

		if (dz > zMax + xzOffset) {
			return false;
		}

		return !(dz < zMin - xzOffset);
	}

    /**
     * Uses only the x and y of hittingPosition; the box's own extents are not consulted. The
     * result is distance ≤ orthogonalView4ValidationRange, with the boundary inclusive.
     */
    public boolean isInside(float orthogonalView4ValidationRange, Vec3F hittingPosition, float vec3PosX, float vec3PosY) {
        // hittingPosition 의 x, y 와 주어진 좌표 간의 거리가 판정 범위 이하이면 참
        
        float dx = hittingPosition.x() - vec3PosX;
        float dy = hittingPosition.y() - vec3PosY;
        float distance = (float) Math.sqrt(dx*dx + dy*dy);

        return distance <= orthogonalView4ValidationRange || distance <= orthogonalView4ValidationRange;
    }

}
