#version 300 es
in vec3 a_Position;
in vec2 a_TexCoords;
in vec3 a_Normal;

uniform mat4 u_Projection;
uniform mat4 u_View;
uniform mat4 u_Model;

out vec2 v_TexCoords;
out vec3 v_WorldPos;
out vec3 v_Normal;

void main() {
    v_TexCoords = a_TexCoords;
    v_WorldPos = vec3(u_Model * vec4(a_Position, 1.0));
    v_Normal = mat3(u_Model) * a_Normal;
    gl_Position = u_Projection * u_View * vec4(v_WorldPos, 1.0);
}
