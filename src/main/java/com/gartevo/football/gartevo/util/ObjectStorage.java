/*
 * Stores one object in an app-private file with Java serialization and reads it back by file name.
 * The object must be Serializable, and loadObject returns a plain Object for the caller to cast. A
 * file that was never saved makes openFileInput throw, which is an IOException.
 */
package com.gartevo.football.gartevo.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStorage
{
    public static Object loadObject(Context context, String filename)
    throws IOException, ClassNotFoundException
    {
        FileInputStream fileInputStream = context.openFileInput(filename);
        try
        {
            return new ObjectInputStream(fileInputStream).readObject();
        }
        finally
        {
            // The file is closed even when readObject throws.
            fileInputStream.close();
        }
    }

    public static void saveObject(Context context, String filename, Object o)
    throws IOException
    {
        // MODE_PRIVATE replaces any earlier file of the same name.
        FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
        objectOutputStream.writeObject(o);
        // Closing the object stream flushes its buffered data into the file before the file stream
        // is closed.
        objectOutputStream.close();
        fileOutputStream.close();
    }
}
