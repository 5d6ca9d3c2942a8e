package com.fenretec.common.ar.app.common.objrender;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.fenretec.common.ar.R;
import com.fenretec.common.ar.utils.BufferUtils;
import com.fenretec.common.ar.utils.Vec3F;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Open GL RGB 변화 적용한 선 그리는 클래스
 */
public class LineRenderer {

	private static final String TAG = "LineRenderer";

	private final static int COORDS_PER_VERTEX = 3;

	/**
	 * Half-width of the box. Each end is offset by ±0.00125 in x and z only, so the box is 0.0025
	 * wide and y is never offset.
	 */
	private static final float lineScale = 0.00125f;

	private FloatBuffer vertexBuffer; //버텍스 버퍼

	/**
	 * 36 indices make 12 triangles, the six faces of a box over the 8 vertices from setVerts.
	 * Vertices 0-3 sit around the from end and 4-7 around the to end, so every index must stay
	 * below 8.
	 */
	private short drawOrder[] = {0, 4, 5, 0, 5, 1, 1, 5, 6, 1, 6, 2, 2, 6, 7, 2, 7, 3,
			3, 7, 4, 3, 4, 0, 4, 7, 6, 4, 6, 5, 3, 0, 1, 3, 1, 2};//인덱싱된 버텍스 : 선을 그리기 위한 순서가 들어있음

	private float[] color = {0.91764706f, 0.28627452f, 0.24313726f, 1.0f};//선의 색상을 결정

	private ShortBuffer drawListBuffer; //drawOrder 저장하는 short 형태의 버퍼

	private float[] mModelMatrix = new float[16];
	private float[] mModelViewMatrix = new float[16];
	private float[] mModelViewProjectionMatrix = new float[16];

	private int mPositionHandle;
	private int mColorHandle;

	private int mMVPMatrixHandle;

	private final int mProgram;

	LineRenderer(Context context) {
		drawListBuffer = BufferUtils.shortArrToBuffer(drawOrder);

		//개체 초기화할 때 OpenGLES에서 사용할 program 설정
		//도형을 그리기 위해서는 vertex,fragment shader가 필요함
		int vertexShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_VERTEX_SHADER, R.raw.line_v);
		int fragmentShader = ShaderUtil.loadGLShader(TAG, context, GLES20.GL_FRAGMENT_SHADER, R.raw.line_f);

		mProgram = GLES20.glCreateProgram();
		GLES20.glAttachShader(mProgram, vertexShader);   // vertex shader add
		GLES20.glAttachShader(mProgram, fragmentShader); // fragment shader add
		GLES20.glLinkProgram(mProgram);                  // 프로그램 링크

		// Stays identity because setVerts writes world positions, so the MVP is just projection ×
		// view.
		Matrix.setIdentityM(mModelMatrix, 0);

		mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
		mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");

		mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
	}

	public void draw(float[] mViewMatrix, float[] mProjectionMatrix) {
		// Calling draw before setVerts draws nothing.
		if (vertexBuffer == null) {
			Log.d(TAG, "vertexBuffer is null, skip draw");
			return;
		}

		Matrix.multiplyMM(mModelViewMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		Matrix.multiplyMM(mModelViewProjectionMatrix, 0, mProjectionMatrix, 0, mModelViewMatrix, 0);

		GLES20.glUseProgram(mProgram);
		// The line is drawn over the scene with depth testing off. Depth testing is switched back
		// on at the end whatever its earlier state.
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);

		GLES20.glEnableVertexAttribArray(mPositionHandle);
		GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, COORDS_PER_VERTEX * 4, vertexBuffer);
		GLES20.glUniform4fv(mColorHandle, 1, color, 0);

		//블랜드 처리(rulerObj의 투명도 조정시 사용되야함 그래서 blend 처리한거임)
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mModelViewProjectionMatrix, 0);
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawOrder.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
		GLES20.glDisableVertexAttribArray(mPositionHandle);

		GLES20.glDisable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
	}//드로우 함수

	/**
	 * Only alpha changes. With the SRC_ALPHA blend in draw, 0 hides the line and 1 draws it
	 * opaque.
	 */
	void setTransparency(float transparency) {
		this.color[3] = transparency;
	}//트랜스페어런시 값 설정함수

	/**
	 * 빨간색 선 버텍스 지정, 드로우 전에 호출해줌
	 *
	 * @param from
	 * @param to
	 */
	void setVerts(Vec3F from, Vec3F to) {
		setVerts(from.getData(), to.getData());
	} //End setVerts

	/**
	 * 직선의 버텍스 설정 private, 실제 내부 데이터 설정
	 *
	 * @param from
	 * @param to
	 */
	private void setVerts(float[] from, float[] to) {
		// Corners go (-x,+z), (-x,-z), (+x,-z), (+x,+z) around each end. Vertex i and vertex i+4
		// are the same corner at the two ends, and drawOrder depends on this.
		float[] newFromMax = {from[0] - lineScale, from[1], from[2] + lineScale};
		float[] newFromMin = {from[0] - lineScale, from[1], from[2] - lineScale};
		float[] newFromMax2 = {from[0] + lineScale, from[1], from[2] - lineScale};
		float[] newFromMin2 = {from[0] + lineScale, from[1], from[2] + lineScale};

		float[] newToMax = {to[0] - lineScale, to[1], to[2] + lineScale};
		float[] newToMin = {to[0] - lineScale, to[1], to[2] - lineScale};
		float[] newToMax2 = {to[0] + lineScale, to[1], to[2] - lineScale};
		float[] newToMin2 = {to[0] + lineScale, to[1], to[2] + lineScale};

		float[] vertices = new float[]{
				newFromMax[0], newFromMax[1], newFromMax[2],
				newFromMin[0], newFromMin[1], newFromMin[2],
				newFromMax2[0], newFromMax2[1], newFromMax2[2],
				newFromMin2[0], newFromMin2[1], newFromMin2[2],

				newToMax[0], newToMax[1], newToMax[2],
				newToMin[0], newToMin[1], newToMin[2],
				newToMax2[0], newToMax2[1], newToMax2[2],
				newToMin2[0], newToMin2[1], newToMin2[2]
		};

		vertexBuffer = BufferUtils.floatArrToBuffer(vertices);
	}//End setVerts

}//End class LineRenderer
