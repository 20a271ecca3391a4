/*
 * Contract for format-specific readers and writers that move a list of elements through file
 * streams.
 */
package com.ralbelix.myheart.data;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

public interface DataIO<E> {

    List<E> read(FileInputStream inputStream) throws Exception;

    void write(FileOutputStream outputStream, List<E> measurements) throws Exception;
}
