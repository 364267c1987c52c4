// Stand-in for CameraX's resolved feature group.
package h0

class c_2
