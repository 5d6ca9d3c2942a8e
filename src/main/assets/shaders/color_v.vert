uniform mat4 u_mvpMatrix;
attribute vec4 vertexPosition;

void main() {
    gl_Position = u_mvpMatrix * vertexPosition;
}
