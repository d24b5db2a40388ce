/*
 * Multipart request body that carries its form fields and files as four lists instead of bytes.
 * OkHttpStack builds the multipart parts from these lists through the getters, so the content
 * length is 0, getContent returns null and writeTo writes nothing.
 */
package com.lorrara.api.http;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class MultipartHttpBody extends HttpBody {

    /**
     * names pairs with values by index, and fileNames pairs with files by index.
     */
    private List<String> names;

    private List<String> values;

    private List<String> fileNames;

    private List<File> files;

    public MultipartHttpBody(String contentType, List<String> names,
                             List<String> values, List<String> fileNames,
                             List<File> files) {
        // The length is fixed at 0, whatever the lists hold.
        this(contentType, 0);
        this.names = names;
        this.values = values;
        this.fileNames = fileNames;
        this.files = files;
    }

    public MultipartHttpBody(String contentType, long contentLength) {
        super(contentType, contentLength);
    }

    @Override
    public void writeTo(OutputStream output) {

    }

    @Override
    public InputStream getContent() {
        return null;
    }

    public List<String> getFileNames() {
        return this.fileNames;
    }

    public List<File> getFiles() {
        return this.files;
    }

    public List<String> getNames() {
        return this.names;
    }

    public List<String> getValues() {
        return this.values;
    }
}
