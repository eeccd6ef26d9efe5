/*
 * Plain holder of one atlas frame's name and rectangle, filled and read by outside code.
 */
package jp.co.weldero.app.texture;

/**
 * One frame of an atlas: its name and its rectangle in texture coordinates (0..1), v growing
 * downward from the top of the image.
 */
public class TextureData {
	public String filename;
	public float u;
	public float v;
	public float tex_w;
	public float tex_h;
}
