// Stand-in for the forum SDK's renamed file part (com.naver.plug.core.api.request.RenameFilePart), a part of the bundled SDK that is not in the tree.
package com.naver.plug.core.api.request;

import com.navercorp.volleyextensions.volleyer.http.ContentType;
import com.navercorp.volleyextensions.volleyer.multipart.FilePart;

import java.io.File;

/**
 * A file part sent under a plain ASCII name (the part's name and the file's extension), so that a
 * local file name in any script never reaches the upload server.
 */
public class RenameFilePart extends FilePart {

    private final String filename;

    public RenameFilePart(String name, File file, ContentType contentType) {
        super(name, file, contentType);
        String original = file.getName();
        int dot = original.lastIndexOf('.');
        this.filename = name + (dot >= 0 ? original.substring(dot) : "");
    }

    @Override
    public String getFilename() {
        return filename;
    }
}
