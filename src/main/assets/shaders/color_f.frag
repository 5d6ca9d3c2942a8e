precision mediump float;
uniform vec4 u_lightColor;
uniform float u_transparency;

void main() {
    gl_FragColor = vec4(u_lightColor.rgb, u_transparency);
}
