package filters

import app.filters.BaseFilterTransformation2

/**
 * A transformation whose values can be written back into a filter's metadata (putParams): every
 * GL-filter transformation.
 */
typealias MetadataFilterTransformation = BaseFilterTransformation2<*>
