/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these media fields.
 */
package unnamed;

import lombok.Data;

@Data
public class MediaRecord {
    private String name;
    private String mimeType;
    private double size;
    private String path;
    private long dateAdded;

}
