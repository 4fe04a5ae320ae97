package BriveTo;

import java.util.ArrayList;
import java.util.List;

/**
 * One metadata resource the driver ships, such as a stored procedure's definition: its name and
 * the names of its inputs and outputs.
 */
public class MetadataResource {
    private final String name;
    private final List<String> inputs = new ArrayList<>();
    private final List<String> outputs = new ArrayList<>();

    MetadataResource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getInputs() {
        return inputs;
    }

    public List<String> getOutputs() {
        return outputs;
    }
}
