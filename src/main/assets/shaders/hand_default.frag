precision mediump float;
uniform sampler2D tex_sampler;
// filter strength from the slider, 0.0 to 1.0
uniform float value;
varying vec2 v_texcoord;

void main() {
    gl_FragColor = texture2D(tex_sampler, v_texcoord);
}
