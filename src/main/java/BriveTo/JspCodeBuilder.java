package BriveTo;

/**
 * Code builder for JSP.
 */
class JspCodeBuilder extends BaseCodeBuilder {
    @Override
    public String getName() {
        return "JSP Code Builder";
    }
}
