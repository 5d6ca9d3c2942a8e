precision mediump float;
uniform sampler2D tex_sampler;
// filter strength from the slider, 0.0 to 1.0
uniform float value;
varying vec2 v_texcoord;

void main() {
    vec4 color = texture2D(tex_sampler, v_texcoord);
    gl_FragColor = vec4(clamp(color.rgb * (0.5 + value), 0.0, 1.0), color.a);
}
