// Animated water: shifts the texture lookup by a blend of two bump maps.
uniform sampler2D sampler;
uniform sampler2D bump1;
uniform sampler2D bump2;
uniform float samplerSize;
uniform float bumpSize;
uniform float range;
uniform float bumpFactor;
uniform float bumpOffset;

void main()
{
	vec2 uv = gl_TexCoord[0].st;
	vec2 b = uv * bumpSize + vec2(bumpOffset, 0.0);
	float h = mix(texture2D(bump1, b).a, texture2D(bump2, b).a, bumpFactor) - 0.5;
	gl_FragColor = texture2D(sampler, uv + vec2(h, -h) * range / samplerSize) * gl_Color;
}
