/* Stand-in for the host's API (Solibri), written from this project's callers. The real host opens
 * IFC files; this stand-in reads the small JSON model file described in the README. */
package com.solibri.smc.api.model;

import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;
import com.solibri.smc.api.ifc.IfcEntityType;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The open model. */
public final class Model {

  private final List<Component> components;

  public Model(List<Component> components) {
    this.components = components;
  }

  public Collection<Component> getComponents(Predicate<Component> filter) {
    return components.stream().filter(filter).collect(Collectors.toList());
  }

  /** Reads a JSON model file: {"components": [...]}, see the README. */
  public static Model read(Reader reader) throws IOException {
    ModelFile file = new JacksonFactory().createJsonParser(reader).parse(ModelFile.class);
    List<Component> components = new ArrayList<>();
    for (ComponentEntry entry : file.components) {
      List<PropertySet> propertySets = new ArrayList<>();
      for (PropertySetEntry set : entry.propertySets) {
        List<Property<Object>> properties = new ArrayList<>();
        set.properties.forEach((name, value) -> properties.add(new Property<>(name, toValue(value))));
        propertySets.add(new PropertySet(set.name, properties));
      }
      components.add(new Component(entry.name, toType(entry.entity), toType(entry.type),
          entry.predefinedType, propertySets));
    }
    return new Model(components);
  }

  private static IfcEntityType toType(String name) {
    return name == null ? null : IfcEntityType.valueOf(name);
  }

  /** JSON null is a property without value; whole numbers become Long, others Double. */
  private static Object toValue(Object value) {
    if (value == null || Data.isNull(value)) {
      return null;
    }
    if (value instanceof BigDecimal) {
      BigDecimal number = (BigDecimal) value;
      return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue();
    }
    return value;
  }

  public static class ModelFile {
    @Key
    public List<ComponentEntry> components = new ArrayList<>();
  }

  public static class ComponentEntry {
    @Key
    public String name;
    @Key
    public String entity;
    @Key
    public String type;
    @Key
    public String predefinedType;
    @Key
    public List<PropertySetEntry> propertySets = new ArrayList<>();
  }

  public static class PropertySetEntry {
    @Key
    public String name;
    @Key
    public Map<String, Object> properties = new LinkedHashMap<>();
  }
}
