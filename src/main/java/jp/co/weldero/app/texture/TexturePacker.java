/*
 * Loads a texture-atlas description, a plist XML from assets, and maps each frame name to a
 * normalized rectangle inside the atlas texture identified by m_id. The constructor parses the
 * file once. drawTexturePK looks up a frame and passes its coordinates to GraphicUtil.drawTexture.
 * Parsing is pull-based: the text of each key element is remembered, and the next string element
 * is read according to that key. Frame rectangles are collected until a "size" value arrives, and
 * then all of them are converted.
 */
package jp.co.weldero.app.texture;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Util.GraphicUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TexturePacker {

	private static final String TAG = "TexturePacker";
	private Context mContext;
	/**
	 * Frame names in file order, matched to frameList by index.
	 */
	public ArrayList<String> file_nameList;

	private ArrayList<String>  frameList;
    /**
     * Maps frame name to texture coordinates; replaced with a new map at each START_DOCUMENT.
     */
    private HashMap<String,TextureData> textureDataMAP;
    /**
     * Texture id passed unchanged to GraphicUtil.drawTexture.
     */
    public int m_id;


    /////////////////////////////////////////////////////////////
    // コンストラクタ
    /////////////////////////////////////////////////////////////
    public TexturePacker(int id, Context context,String file_name)
	{
		  Log.v(TAG, "TexturePacker" );
		  m_id = id;
		  mContext = context;

		  file_nameList = new ArrayList<String>();
		  frameList = new ArrayList<String>();


		 // Read and parse errors are only printed; the object is still built with whatever was
		 // parsed, and an unreadable plist leaves it with no frames.
		  textureDataMAP = new HashMap<String, TextureData>();
		 try {
			  readPlist(file_name);
	 	  } catch (IOException e) {
	 		  e.printStackTrace();
	 	  } catch (XmlPullParserException e) {
	 		  e.printStackTrace();
	       }
	}


    /////////////////////////////////////////////////////////////
    // plist読み込み
    /////////////////////////////////////////////////////////////
    public void readPlist(String srcFileName) throws IOException, XmlPullParserException {

    	Log.v(TAG, "readPlist" );

    	AssetManager assetManager = mContext.getResources().getAssets();
		// Throws IOException when the asset is missing; the constructor catches it.
		InputStream input = assetManager.open(srcFileName);
		try {

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		// A null encoding lets the parser detect it from the stream.
		xpp.setInput(input, null);


		int eventType = xpp.getEventType();

		String temp_key = null;
		String temp_file_name = null;

        while (eventType != XmlPullParser.END_DOCUMENT) {

       	 if(eventType == XmlPullParser.START_DOCUMENT) {

       		 Log.v(TAG, "START_DOCUMENT" );
       		 // A repeated readPlist call starts a fresh map, while file_nameList and frameList
       		 // keep their earlier entries.
       		 textureDataMAP = new HashMap <String, TextureData>();


           } else if(eventType == XmlPullParser.START_TAG) {

           	 String name = xpp.getName();

           	 if (name.equalsIgnoreCase("key")) {
           		// Records the depth of the key element. Keys at depth 4 (plist, root dict, frames
           		// dict, key) are taken as frame names.
           		int depth = xpp.getDepth();
           	 	// Moves onto the key's text; the next() at the loop's end then moves past it.
           	 	eventType = xpp.next();

                if(eventType == XmlPullParser.TEXT) {
               	 	temp_key = xpp.getText();
               	 	if (depth==4) { //　フレーム名だけ残しておく
                   	 	temp_file_name = temp_key;
               	 	}
                }
           	 }
           	 else if (name.equalsIgnoreCase("string")) {
           	 	eventType = xpp.next();

                if(eventType == XmlPullParser.TEXT) {
               	 	String temp_val = xpp.getText();

               	 	// The string's meaning comes from the most recent key text.
               	 	if (temp_key.equalsIgnoreCase("frame")) { //　フレーム名

                   		// Pairs the current frame name with its "{{x,y},{w,h}}" rectangle string.
                   		file_nameList.add(temp_file_name);
                	 	frameList.add(temp_val);

               	 	} else if (temp_key.equalsIgnoreCase("size")) { //　テクスチャサイズ


                     	String str = temp_val;

                    	str = str.replace("{","");
                    	str = str.replace("}","");
                    	String[] strAry = str.split(",");

                    	// Example: "{1024,512}" becomes "1024,512", giving width 1024 and height
                    	// 512.
                    	int texture_width = Integer.parseInt(strAry[0]);
           	    		int texture_height = Integer.parseInt(strAry[1]);


               	 		//　ここでテクスチャデータを作る
               	 		for (int i=0;i<file_nameList.size();i++){
               	 			String file_name = file_nameList.get(i);
               	 			String frame = frameList.get(i);

               	 			//　画像情報の整理
               	 			String stmp = frame;
               	 			stmp = stmp.replace("{","");
               	 			stmp = stmp.replace("}","");
               	 			// Example: "{{2,4},{64,32}}" becomes "2,4,64,32", so rect is
               	 			// [2,4,64,32].
               	 			String[] strAry2 = stmp.split(",");


               	 			int[] rect = new int[strAry2.length];

               	 			for (int j=0;j<strAry2.length;j++) {
               	 				rect[j] = Integer.parseInt(strAry2[j]);
               	 			}

                        	TextureData td  = new TextureData();

                        	td.filename = file_name;
                        	// Pixels are divided by atlas size. With a 1024×512 atlas and rect
                        	// [2,4,64,32]: u≈0.00195, v=0.0078125, tex_w=0.0625, tex_h=0.0625.
                        	td.u		= rect[0] / (float)texture_width;
               	 	    	td.v 		= rect[1] / (float)texture_height;

               	 	    	td.tex_w 	= rect[2] / (float)texture_width;
               	 	    	td.tex_h 	= rect[3] / (float)texture_height;

               	 	    	// Every frame collected so far is reconverted each time a size value
               	 	    	// arrives; a repeated name overwrites the earlier entry.
               	 	    	textureDataMAP.put(file_name, td);
               	 		}

               	 	}
                }
           	 }
            } else if(eventType == XmlPullParser.END_TAG) {
            	String name = xpp.getName();
            }

         // Advances one event per pass; after a key or string start tag, this skips the event
         // after its text.
         eventType = xpp.next();
        }
		Log.v(TAG, "END_DOCUMENT" );
		} finally {
			input.close();
		}
    }

    /////////////////////////////////////////////////////////////
    // テクスチャ描画
    /////////////////////////////////////////////////////////////
    public void drawTexturePK(GL10 gl,String filename,float x,float y,float w,float h,float r,float g,float b,float alpha) {

    	// An unknown name is logged and nothing is drawn.
    	TextureData td = textureDataMAP.get(filename);
    	if (td==null) {
        	Log.v(TAG, "drawTexturePK error filename = " + filename );
    	} else {

        	// Position, size and color are passed unchanged; only the UV rectangle comes from the
        	// atlas.
        	GraphicUtil.drawTexture(gl, x,y,w,h, m_id, td.u, td.v, td.tex_w,td.tex_h,r,g,b,alpha);
    	}
    }


    private void printTextureData(TextureData td)
    {
    	Log.v(TAG, "printTextureData" );
    	Log.v(TAG, "td.filename = " + td.filename );
    }
}
