/*
 * Writes a targets.json file into a hidden folder on external storage, listing the target images
 * of the given AR beans. For each bean, up to four image entries are written, one per non-empty
 * tag image id. Each entry holds the image path, the id as its name, and a uid made of the bean's
 * arid plus a slot digit from 0 to 3. I/O errors are logged, not thrown, so callers get no signal
 * of failure.
 */
package cn.net.belmerix.ar;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.net.belmerix.expo.db.ARBean;

import com.fasterxml.jackson.core.JsonEncoding;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CreateARFile {

    /**
     * Ends with a slash, so file names are appended directly. It is computed once, when the class
     * loads.
     */
    public static String ARPath = Environment.getExternalStorageDirectory().getPath() + "/.belmerixAR/";

    public static void createARJsonFile(List<ARBean> treasureBeans) {
        try {
            File jsonDir = new File(ARPath);
            if (!jsonDir.exists()) jsonDir.mkdirs();

            File jsonFile = new File(ARPath, "targets.json");
            // Removing any earlier file means each call rebuilds the list from only the beans
            // passed in now.
            if (jsonFile.exists()) jsonFile.delete();
            jsonFile.createNewFile();

            JsonFactory jsonFactory = new JsonFactory();
            JsonGenerator jsonGenerator = jsonFactory.createGenerator(
                    jsonFile, JsonEncoding.UTF8);
            jsonGenerator.writeStartObject();

            jsonGenerator.writeArrayFieldStart("images");
            // An empty list still yields a valid document: {"images":[]}.
            int len = treasureBeans.size();
            for (int index = 0; index < len; index++) {
                ARBean arBean = treasureBeans.get(index);

                // The suffix marks the slot: if arid is 12 and tagimageid2 is 345, the second
                // entry gets uid "121", name "345" and path ARPath + "345.png".
                writeImageEntry(jsonGenerator, arBean.getTagimageid1(), arBean.getArid() + "0");
                writeImageEntry(jsonGenerator, arBean.getTagimageid2(), arBean.getArid() + "1");
                writeImageEntry(jsonGenerator, arBean.getTagimageid3(), arBean.getArid() + "2");
                writeImageEntry(jsonGenerator, arBean.getTagimageid4(), arBean.getArid() + "3");
            }
            jsonGenerator.writeEndArray();
            jsonGenerator.writeEndObject();

            jsonGenerator.flush();
            jsonGenerator.close();
        } catch (IOException e) {
            Log.e("debug", "CreateARFile exception:" + e.getLocalizedMessage());
        }
    }

    private static void writeImageEntry(JsonGenerator jsonGenerator, String tagImageId, String uid) throws IOException {
        // A null or empty id writes nothing, so a bean may add anywhere from zero to four entries.
        if (!TextUtils.isEmpty(tagImageId)) {
            String path = ARPath + tagImageId + ".png";
            jsonGenerator.writeStartObject();
            jsonGenerator.writeStringField("image", path);
            jsonGenerator.writeStringField("name", tagImageId);
            jsonGenerator.writeStringField("uid", uid);
            jsonGenerator.writeEndObject();
        }
    }

}
