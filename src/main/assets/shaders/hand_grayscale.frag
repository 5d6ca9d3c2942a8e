precision mediump float;
uniform sampler2D tex_sampler;
// filter strength from the slider, 0.0 to 1.0
uniform float value;
varying vec2 v_texcoord;

void main() {
    vec4 color = texture2D(tex_sampler, v_texcoord);
    float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    gl_FragColor = vec4(mix(color.rgb, vec3(gray), value), color.a);
}
