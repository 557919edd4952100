package unnamed;

import com.uppaal.model.core2.Document;
import com.uppaal.plugin.Repository;

/** Holds the open document; File > Open replaces it. */
public final class DocumentRepository extends Repository<Document>
{
}
