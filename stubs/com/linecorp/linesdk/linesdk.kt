// Stand-in for the LINE SDK's profile and group types, which the response pages list.
package com.linecorp.linesdk

class LineFriendProfile

class LineGroup
