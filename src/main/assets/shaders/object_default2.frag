precision mediump float;
uniform sampler2D u_Texture;
varying vec2 v_TexCoord;

void main() {
    // Glass lenses: the texture's own alpha gives their transparency.
    gl_FragColor = texture2D(u_Texture, vec2(v_TexCoord.x, 1.0 - v_TexCoord.y));
}
