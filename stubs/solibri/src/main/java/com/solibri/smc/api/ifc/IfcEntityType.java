/* Stand-in for the host's API (Solibri), written from this project's callers: a short list of the
 * IFC entity and type names that the model files and tests use, not the whole schema. */
package com.solibri.smc.api.ifc;

public enum IfcEntityType {
  IfcProject,
  IfcSite,
  IfcBuilding,
  IfcBuildingStorey,
  IfcSpace,
  IfcWall,
  IfcWallStandardCase,
  IfcWallType,
  IfcSlab,
  IfcSlabType,
  IfcDoor,
  IfcDoorType,
  IfcWindow,
  IfcWindowType,
  IfcBeam,
  IfcBeamType,
  IfcColumn,
  IfcColumnType
}
