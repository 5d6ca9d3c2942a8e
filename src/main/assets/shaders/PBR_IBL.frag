#version 300 es
precision highp float;

in vec2 v_TexCoords;
in vec3 v_WorldPos;
in vec3 v_Normal;
out vec4 fragColor;

uniform sampler2D u_AlbedoMap;
uniform sampler2D u_NormalMap;
uniform sampler2D u_MetallicMap;
uniform sampler2D u_RoughnessMap;
uniform samplerCube u_IrradianceMap;
uniform samplerCube u_PrefilterMap;
uniform sampler2D u_BrdfLUT;

uniform vec3 u_LightPosition[4];
uniform vec3 u_LightColor[4];
uniform vec3 u_CameraPosition;
// 1 while the goods is selected: it is drawn a little brighter
uniform int u_selectFlag;
uniform int u_categoryNum;

const float PI = 3.14159265359;
const float MAX_REFLECTION_LOD = 6.0;

vec3 getNormalFromMap() {
    vec3 tangentNormal = texture(u_NormalMap, v_TexCoords).xyz * 2.0 - 1.0;
    vec3 q1 = dFdx(v_WorldPos);
    vec3 q2 = dFdy(v_WorldPos);
    vec2 st1 = dFdx(v_TexCoords);
    vec2 st2 = dFdy(v_TexCoords);
    vec3 n = normalize(v_Normal);
    vec3 t = normalize(q1 * st2.t - q2 * st1.t);
    vec3 b = -normalize(cross(n, t));
    return normalize(mat3(t, b, n) * tangentNormal);
}

float distributionGGX(vec3 n, vec3 h, float roughness) {
    float a = roughness * roughness;
    float a2 = a * a;
    float nDotH = max(dot(n, h), 0.0);
    float denom = nDotH * nDotH * (a2 - 1.0) + 1.0;
    return a2 / (PI * denom * denom);
}

float geometrySchlickGGX(float nDotV, float roughness) {
    float k = (roughness + 1.0) * (roughness + 1.0) / 8.0;
    return nDotV / (nDotV * (1.0 - k) + k);
}

float geometrySmith(vec3 n, vec3 v, vec3 l, float roughness) {
    return geometrySchlickGGX(max(dot(n, v), 0.0), roughness) * geometrySchlickGGX(max(dot(n, l), 0.0), roughness);
}

vec3 fresnelSchlick(float cosTheta, vec3 f0) {
    return f0 + (1.0 - f0) * pow(clamp(1.0 - cosTheta, 0.0, 1.0), 5.0);
}

vec3 fresnelSchlickRoughness(float cosTheta, vec3 f0, float roughness) {
    return f0 + (max(vec3(1.0 - roughness), f0) - f0) * pow(clamp(1.0 - cosTheta, 0.0, 1.0), 5.0);
}

void main() {
    vec4 albedoSample = texture(u_AlbedoMap, v_TexCoords);
    vec3 albedo = pow(albedoSample.rgb, vec3(2.2));
    float metallic = texture(u_MetallicMap, v_TexCoords).r;
    float roughness = clamp(texture(u_RoughnessMap, v_TexCoords).r, 0.04, 1.0);

    vec3 n = getNormalFromMap();
    vec3 v = normalize(u_CameraPosition - v_WorldPos);
    vec3 r = reflect(-v, n);
    vec3 f0 = mix(vec3(0.04), albedo, metallic);

    vec3 lo = vec3(0.0);
    for (int i = 0; i < 4; ++i) {
        vec3 l = normalize(u_LightPosition[i] - v_WorldPos);
        vec3 h = normalize(v + l);
        float distance = length(u_LightPosition[i] - v_WorldPos);
        vec3 radiance = u_LightColor[i] / (distance * distance);
        float ndf = distributionGGX(n, h, roughness);
        float g = geometrySmith(n, v, l, roughness);
        vec3 f = fresnelSchlick(max(dot(h, v), 0.0), f0);
        vec3 specular = ndf * g * f / (4.0 * max(dot(n, v), 0.0) * max(dot(n, l), 0.0) + 0.0001);
        vec3 kd = (vec3(1.0) - f) * (1.0 - metallic);
        lo += (kd * albedo / PI + specular) * radiance * max(dot(n, l), 0.0);
    }

    vec3 f = fresnelSchlickRoughness(max(dot(n, v), 0.0), f0, roughness);
    vec3 kd = (1.0 - f) * (1.0 - metallic);
    vec3 diffuse = texture(u_IrradianceMap, n).rgb * albedo;
    vec3 prefiltered = textureLod(u_PrefilterMap, r, roughness * MAX_REFLECTION_LOD).rgb;
    vec2 brdf = texture(u_BrdfLUT, vec2(max(dot(n, v), 0.0), roughness)).rg;
    vec3 specular = prefiltered * (f * brdf.x + brdf.y);
    vec3 color = kd * diffuse + specular + lo;

    color = color / (color + vec3(1.0));
    color = pow(color, vec3(1.0 / 2.2));
    if (u_selectFlag == 1) {
        color = mix(color, vec3(1.0), 0.15);
    }
    fragColor = vec4(color, albedoSample.a);
}
