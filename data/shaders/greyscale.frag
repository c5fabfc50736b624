// Draws the texture in grey: the tinted colour's luminance, alpha kept.
uniform sampler2D tex;

void main()
{
	vec4 c = texture2D(tex, gl_TexCoord[0].st) * gl_Color;
	float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));
	gl_FragColor = vec4(l, l, l, c.a);
}
